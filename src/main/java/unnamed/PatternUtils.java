/*
 * Reports whether the pattern occurs anywhere in url. Any exception, such as one from a null url,
 * is reported and yields false.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternUtils {

    public static boolean matches(Pattern pattern, String url) {
        boolean ret = false;
        try {
            Matcher matcher = pattern.matcher(url);
            ret = matcher.find();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return ret;
    }

}
