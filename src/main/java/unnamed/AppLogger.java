/*
 * A static log facade. One volatile switch gates every log call. Debug checks also need Android's
 * loggable setting for the tag GoKu. Exceptions go to ErrorReporter.
 */
package unnamed;

import android.util.Log;

/** The app's log: messages by priority, switched off and on as a whole, and caught exceptions. */
public final class AppLogger {

    private static volatile boolean enabled = true;

    private AppLogger() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDebugEnabled() {
        return enabled && Log.isLoggable("GoKu", Log.DEBUG);
    }

    public static void log(int priority, String tag, String message) {
        if (enabled) {
            // String.valueOf turns a null message into the text "null".
            Log.println(priority, tag, String.valueOf(message));
        }
    }

    public static void log(String message) {
        log(Log.DEBUG, "GoKu", message);
    }

    public static void logException(Throwable throwable) {
        // This call is not gated by enabled, so exceptions are reported even while logging is off.
        ErrorReporter.report(throwable);
    }
}
