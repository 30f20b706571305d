/*
 * Static wrappers over the "common_settings" preferences of the application object. Each getter
 * reads a key with the caller's default, and each setter writes one key. prefs() is fetched anew
 * on every call rather than cached, so GoKuApplication.getApplication() must already return the
 * application before any method here runs.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quaronia.gokudeli.base.app.GoKuApplication;

/** The app's settings, kept in the shared preferences "common_settings" that MainSharedPrefProvider serves too. */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    private static SharedPreferences prefs() {
        return GoKuApplication.getApplication().getSharedPreferences("common_settings", 0);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply() writes to disk in the background, but a read right after it already sees the new
        // value in memory.
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    /**
     * Null and "" are treated alike: orDefault(null, "x") and orDefault("", "x") both give "x",
     * while a single space is kept.
     */
    public static String orDefault(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
