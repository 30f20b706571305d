/*
 * Uses one daemon scheduler thread: each onActivity cancels the pending task and schedules a new
 * one that finishes the activity on its UI thread after 300 seconds, and the constructor starts
 * the first count.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Closes the scanner after five minutes without a scan. onActivity restarts the count.
 */
public final class InactivityTimer {
    private static final long DELAY_SECONDS = 5 * 60;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "InactivityTimer");
        thread.setDaemon(true);
        return thread;
    });
    private final Activity activity;
    private ScheduledFuture<?> future;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public void onActivity() {
        cancel();
        // Once the executor is shut down, no new task is scheduled and the timer stays off.
        if (!executor.isShutdown()) {
            future = executor.schedule(() -> activity.runOnUiThread(activity::finish), DELAY_SECONDS, TimeUnit.SECONDS);
        }
    }

    public void cancel() {
        if (future != null) {
            // cancel(true) also interrupts the task if it is already running.
            future.cancel(true);
            future = null;
        }
    }
}
