package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs the task on the main thread, after what is running there now. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static boolean isOnMainThread() {
        // True only on the main thread. A thread without a Looper gets null, so false.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
