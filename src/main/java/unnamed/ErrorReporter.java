package unnamed;

import android.util.Log;

/** Reports a caught error: it goes to the log with its stack trace. */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        Log.e("ErrorReporter", String.valueOf(throwable), throwable);
    }
}
