package unnamed;

import android.os.Looper;

public final class ThreadUtils {

    public static boolean isOnMainThread() {
        // True only on the main thread. A thread without a Looper gets null, so false.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
