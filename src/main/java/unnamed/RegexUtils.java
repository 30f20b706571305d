package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正規表現操作ユーティリティクラス
 */
public final class RegexUtils {

    /**
     * regex pattern matches input.
     *
     * @param pattern regex pattern
     * @param content input content
     * @return matched result.
     */
    public static boolean matches(Pattern pattern, String content) {
        boolean result = false;
        try {
            Matcher matcher = pattern.matcher(content);
            // find() is true when the pattern occurs anywhere in content, not only when it covers
            // the whole string. A null argument yields false.
            result = matcher.find();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return result;
    }

    /**
     * content match any of regexList.
     *
     * @param regexList regex list
     * @param content   input content
     * @return matched result.
     */
    public static boolean matchesAny(List<String> regexList, String content) {
        boolean result;
        List<Pattern> patterns = new ArrayList<>();
        for (String regex : regexList) {
            // Patterns are recompiled on every call and match case-insensitively, including
            // non-ASCII letters. An invalid regex throws out of this method.
            patterns.add(Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE));
        }
        result = matchesAnyPattern(patterns, content);
        return result;
    }

    /**
     * content match any of patterns.
     *
     * @param patterns pattern list
     * @param content   input content
     * @return matched result.
     */
    private static boolean matchesAnyPattern(List<Pattern> patterns, String content) {
        boolean result;
        int idx = patterns.size();
        while (idx-- > 0 && !patterns.get(idx).matcher(content).find()) ;
        // idx reaches -1 only when nothing matched, so an empty list returns false.
        result = idx != -1;
        return result;
    }
}
