package unnamed;

/** Logs a caught error through ErrorReporter. */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void logError(Throwable throwable) {
        ErrorReporter.report(throwable);
    }
}
