/*
 * Escapes a string for use in a JSON string literal. Each quote, slash, backslash, backspace, form
 * feed, newline, carriage return or tab is matched and replaced by its backslash form. The output
 * buffer is created only on the first match, so a string with nothing to escape, or an empty or
 * null one, comes back as the same object.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * helper class to escape json chars
 */
public final class JsonEscaper {
    private static final Pattern backslashPattern = Pattern.compile("\\\\.");
    private static final Pattern escapeCharPattern = Pattern.compile("[\\\\\"/\b\f\n\r\t]");

    /**
     * @param str the original string to escape
     * @return str with all json special chars replaced with their escape sequences
     */
    public static String escapeJson(String str) {
        StringBuffer sb;

        if (!TextUtils.isEmpty(str)) {
            Matcher m = escapeCharPattern.matcher(str);

            sb = null;
            while (m.find()) {
                if (sb == null) {
                    sb = new StringBuffer();
                }
                // Each match is exactly one character, so its first char selects the replacement.
                switch (m.group().charAt(0)) {
                    case '"':
                        // Replacement strings follow Matcher syntax, where a backslash escapes the
                        // next char, so this literal puts a backslash and then a quote in the
                        // output.
                        m.appendReplacement(sb, "\\\\\\\"");
                        break;
                    case '/':
                        m.appendReplacement(sb, "\\\\/");
                        break;
                    case '\\':
                        m.appendReplacement(sb, "\\\\\\\\");
                        break;
                    case '\b':
                        m.appendReplacement(sb, "\\\\b");
                        break;
                    case '\f':
                        m.appendReplacement(sb, "\\\\f");
                        break;
                    case '\n':
                        m.appendReplacement(sb, "\\\\n");
                        break;
                    case '\r':
                        m.appendReplacement(sb, "\\\\r");
                        break;
                    case '\t':
                        m.appendReplacement(sb, "\\\\t");
                        break;
                }
            }

            if (sb != null) {
                // Copies the text after the last match; without this step the tail of the string
                // would be lost.
                m.appendTail(sb);
                return sb.toString();
            }

        }

        return str;
    }
}
