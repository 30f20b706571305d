package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A Content-Type header value with its charset parameter (null when it has none).
 */
public final class ContentType {
    private static final Pattern CHARSET = Pattern.compile("(?i);\\s*charset=\"?([^\";\\s]+)");
    public final String value;
    public final String charset;

    private ContentType(String value, String charset) {
        this.value = value;
        this.charset = charset;
    }

    /**
     * Null for a null value.
     */
    public static ContentType parse(String value) {
        if (value == null) {
            return null;
        }
        Matcher matcher = CHARSET.matcher(value);
        return new ContentType(value.trim(), matcher.find() ? matcher.group(1) : null);
    }

    @Override
    public String toString() {
        return value;
    }
}
