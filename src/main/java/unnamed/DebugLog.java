package unnamed;

import android.util.Log;

/** Debug messages of the analytics parts. */
public final class DebugLog {

    private DebugLog() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
