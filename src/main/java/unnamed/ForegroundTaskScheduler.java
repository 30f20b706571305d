package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import java.util.concurrent.ExecutorService;

/**
 * Submits the pending work to the executor when an activity resumes.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
final class ForegroundTaskScheduler extends DeferredTaskRunner {
    /**
     * Marks the app as resumed and, if work is pending, runs it on the executor.
     */
    private final ActivityLifecycleSource.LifecycleCallbacks resumeCallback =
            new ActivityLifecycleSource.LifecycleCallbacks() {
                @Override
                public final void onActivityResumed(Activity activity) {
                    // Set on every resume, whether or not work is pending.
                    resumed.set(true);
                    if (pending.get()) {
                        executor.submit(new Runnable() {
                            @Override public final void run() {
                                // Runs the deferred work on the executor rather than inside the
                                // lifecycle callback.
                                runDeferred();
                            }
                        });
                    }
                }
            };

    final ExecutorService executor;

    public ForegroundTaskScheduler(
            ActivityLifecycleSource lifecycleSource,
            ExecutorService executor) {
        // The executor is assigned before the callback is registered, so a resume callback never
        // sees a null executor.
        this.executor = executor;
        lifecycleSource.registerCallbacks(resumeCallback);
    }
}
