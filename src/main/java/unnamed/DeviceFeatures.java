/*
 * Answers device-type questions from the package manager's system features, caching each answer in
 * a static Boolean after the first query. isGoogleCnDevice requires the cn.google feature on API
 * 24 and above, then defers to the watch check.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.google.android.gms.common.util.PlatformVersion;

public final class DeviceFeatures {

    private static Boolean watchFeatureCache = null;
    public static Boolean systemFeatureCache = null;
    private static Boolean cnGoogleFeatureCache = null;

    @TargetApi(24)
    public static boolean isGoogleCnDevice(Context context) {
        if (Build.VERSION.SDK_INT >= 24) {
            if (cnGoogleFeatureCache == null) {
                cnGoogleFeatureCache = (PlatformVersion.isAtLeastN())
                        && context.getPackageManager().hasSystemFeature("cn.google");
            }

            // Below API 24 this check is skipped, so the result depends only on isWatch.
            if (!cnGoogleFeatureCache) {
                return false;
            }
        }

        if (isWatch(context)) {
            return true;
        } else {
            return false;
        }
    }

    @TargetApi(20)
    public static boolean isWatch(Context context) {
        // The first context passed decides the cached value for the rest of the process.
        if (watchFeatureCache == null) {
            watchFeatureCache = (PlatformVersion.isAtLeastKitKatWatch())
                    && context.getPackageManager().hasSystemFeature("android.hardware.type.watch");
        }
        return watchFeatureCache;
    }
}
