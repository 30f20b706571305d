/*
 * Follows getCause links to the innermost throwable, stopping at a null or self-referencing cause;
 * a null argument is reported and returned as null.
 */
package unnamed;

public final class ThrowableUtils {

    public static Throwable getRootCause(Throwable ex) {
        Throwable rootCause = ex;

        try {

            while (true) {
                Throwable cause = rootCause.getCause();
                if (cause == null || rootCause == cause) {
                    return rootCause;
                }
                rootCause = cause;
            }

        } catch (Throwable th) {
            ErrorReporter.report(th);
        }

        return rootCause;
    }

}
