package com.quaronia.utils.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatter for one pattern and locale; format is safe to call from several threads.
 */
public final class FastDateFormat {
    private final String pattern;
    private final Locale locale;

    private FastDateFormat(String pattern, Locale locale) {
        this.pattern = pattern;
        this.locale = locale;
    }

    public static FastDateFormat getInstance(String pattern, Locale locale) {
        return new FastDateFormat(pattern, locale);
    }

    public String format(long millis) {
        return new SimpleDateFormat(pattern, locale).format(new Date(millis));
    }
}
