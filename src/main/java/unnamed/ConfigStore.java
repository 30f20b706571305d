package unnamed;

import android.content.Context;
import android.os.Build;

/** The User-Agent the app's HTTP stacks send: app name and version, Android version and device. */
public final class ConfigStore {
    private static String userAgent;

    private ConfigStore() {
    }

    public static synchronized String getUserAgent(Context context) {
        if (userAgent == null) {
            userAgent = "GoKuDeli/" + AppUtils.getAppVersionName(context) + " (Android " + Build.VERSION.RELEASE
                    + "; " + Build.MANUFACTURER + " " + Build.MODEL + ")";
        }
        return userAgent;
    }
}
