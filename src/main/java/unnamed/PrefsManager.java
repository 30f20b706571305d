/*
 * Singleton access to the same "common_settings" preferences that PrefsHelper uses, plus a check
 * whether a key is one of SharedPrefKeys.broadcastKeys.
 */
package unnamed;

import android.content.SharedPreferences;

import com.quaronia.gokudeli.base.app.GoKuApplication;

import java.util.Arrays;

/** The app's settings store ("common_settings", the one PrefsHelper reads); registered keys are broadcast on change. */
public final class PrefsManager {
    private static final PrefsManager INSTANCE = new PrefsManager();
    public SharedPreferences prefs;

    public static PrefsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Searches the key list linearly; e.g. "key_local" gives true, and null gives false.
     */
    public static boolean isRegisteredKey(String key) {
        return Arrays.asList(SharedPrefKeys.broadcastKeys).contains(key);
    }

    public SharedPreferences getPrefs() {
        GoKuApplication app = GoKuApplication.getApplication();
        // Returns null instead of throwing while there is no application object.
        return app == null ? null : app.getSharedPreferences("common_settings", 0);
    }

    public void putLong(String key, long value) {
        // Goes through PrefsHelper, so the edit is applied asynchronously.
        PrefsHelper.putLong(key, value);
    }
}
