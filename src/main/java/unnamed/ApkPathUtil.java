/*
 * Returns the filesystem path of the installed APK for a context, or null if ApplicationInfo is
 * missing or any throwable is raised while reading it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class ApkPathUtil {
    @Nullable
    public static String getApkPath(@NonNull Context context) {
        String str = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null) {
                str = applicationInfo.sourceDir;
            }
        } catch (Throwable th) {
            // ignored, null is returned
        }
        return str;
    }
}
