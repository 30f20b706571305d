/*
 * Stores the app language under "key_local" in preferences and applies it to resources. init must
 * run first, because setLocale and wrapContext reach the singleton through getInstance, which
 * throws IllegalStateException otherwise. On API 24 and up, wrapContext returns a new configured
 * context. Below that, both paths update the shared Resources configuration in place.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * 多语言工具类
 */

public class MultiLanguageUtil {

    /**
     * Set by init and checked again inside the lock, so only the first caller creates it.
     */
    private static MultiLanguageUtil instance;

    private Context appContext;

    /**
     * Later calls are ignored, so the first context passed is the one kept.
     */
    public static void init(Context context) {

        if (instance == null) {
            synchronized (MultiLanguageUtil.class) {
                if (instance == null) {
                    instance = new MultiLanguageUtil(context);
                }
            }
        }
    }

    public static MultiLanguageUtil getInstance() {

        if (instance == null) {

            throw new IllegalStateException("You must be init MultiLanguageUtil first");
        }

        return instance;
    }

    private MultiLanguageUtil(Context context) {

        appContext = context;
    }

    private void applyLocale() {

        Locale locale = resolveLocale();
        Configuration config = appContext.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            config.setLocale(locale);
        } else {

            config.locale = locale;
        }

        Resources resources = appContext.getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Maps the saved code to a Locale; for example "zh_TW" gives TRADITIONAL_CHINESE. Anything
     * unrecognised, including an unset value, falls back to English.
     */
    private static Locale resolveLocale() {

        Locale locale = Locale.ENGLISH;
        String language = PrefsHelper.getString("key_local", "");
        switch (language) {
            case "zh":
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case "zh_TW":
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            case "ja":
                locale = Locale.JAPAN;
                break;
            case "ko":
                locale = Locale.KOREA;
                break;
            case "en":
                locale = Locale.ENGLISH;
            default:
                break;
        }

        return locale;
    }

    public static Locale getSystemLocale() {
        Locale locale;
        // On API 24 and up, the first entry of the default LocaleList is taken.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        return locale;
    }

    public static void setLocale(String language) {

        // The choice is saved before applyLocale, which reads it back through resolveLocale.
        PrefsHelper.putString("key_local", language);
        getInstance().applyLocale();
    }

    public static String getSavedLocale() {

        return PrefsHelper.getString("key_local", "");
    }

    public static Context wrapContext(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            Configuration config = context.getResources().getConfiguration();
            // 未初始化时抛出异常
            getInstance();
            Locale locale = resolveLocale();

            config.setLocale(locale);

            // The locale lives only in the returned context, so callers must use the return value,
            // not their original context.
            context = context.createConfigurationContext(config);
        } else {

            getInstance().applyLocale();
        }

        return context;
    }
}
