package unnamed;

import java.util.Locale;

/** The app's language as the logs send it. */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    /** "language-country" of the app's locale, e.g. "zh-CN". */
    public static String getLocaleCode() {
        Locale locale = AppUtils.getLocale(AppInfoHolder.provider.getContext());
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale.getLanguage() + "-" + locale.getCountry();
    }
}
