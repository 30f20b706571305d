package unnamed;

/** Reports an error that would have crashed a part of the app; handed on to ErrorReporter. */
public final class CrashReporter {

    private CrashReporter() {
    }

    public static void report(Throwable throwable) {
        ErrorReporter.report(throwable);
    }
}
