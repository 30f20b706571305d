/*
 * Turns Play services status codes into user-facing resolution. It computes the current status and
 * builds an Intent or PendingIntent from StoreIntents for the services package. Recoverability and
 * error-string questions are forwarded to PlayServicesUtil. One shared instance is created when
 * the class loads.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public class GoogleApiAvailabilityHelper
{
    public static final int playServicesVersionCode;
    private static final GoogleApiAvailabilityHelper instance;
    
    static {
        instance = new GoogleApiAvailabilityHelper();
        playServicesVersionCode = PlayServicesUtil.GOOGLE_PLAY_SERVICES_VERSION_CODE;
    }
    
    GoogleApiAvailabilityHelper() {
    }
    
    @Nullable
    public static PendingIntent getErrorResolutionPendingIntent(final Context context, final int n, final int n2, @Nullable final String s) {
        final Intent errorResolutionIntent = getErrorResolutionIntent(context, n, s);
        PendingIntent activity;
        if (errorResolutionIntent == null) {
            activity = null;
        }
        else {
            // n2 becomes the request code and 268435456 the flags; if no intent is found for the
            // status, null is returned instead.
            activity = PendingIntent.getActivity(context, n2, errorResolutionIntent, 268435456);
        }
        return activity;
    }
    
    @Nullable
    public static Intent getErrorResolutionIntent(final Context context, final int n, @Nullable final String s) {
        Intent a = null;
        // Case 3 has no break, so it falls into default and returns the package intent. Any code
        // other than 1, 2 or 3 returns null. Codes 1 and 2 choose the watch intent on a device
        // that passes isGoogleCnDevice, and an install intent tagged with the client key
        // otherwise.
        switch (n) {
            case 3: {
                a = StoreIntents.createPackageIntent("com.google.android.gms");
            }
            default: {
                return a;
            }
            case 1:
            case 2: {
                if (context != null && DeviceFeatures.isGoogleCnDevice(context)) {
                    a = StoreIntents.createWatchIntent();
                }
                else {
                    a = StoreIntents.createInstallIntent("com.google.android.gms", buildClientKey(context, s));
                }
                return a;
            }
        }
    }
    
    /**
     * Builds "gcore_", the services version, then the tag, package name and app version code, each
     * after a dash. Missing parts stay empty, so with a null context and tag the key is "gcore_"
     * plus the version plus "---".
     */
    private static String buildClientKey(@Nullable final Context context, @Nullable final String s) {
        final StringBuilder sb = new StringBuilder();
        sb.append("gcore_");
        sb.append(GoogleApiAvailabilityHelper.playServicesVersionCode);
        sb.append("-");
        if (!TextUtils.isEmpty(s)) {
            sb.append(s);
        }
        sb.append("-");
        if (context != null) {
            sb.append(context.getPackageName());
        }
        sb.append("-");
        // If the package info cannot be found, the exception is swallowed and the version part
        // stays empty.
        if (context != null) {
            try {
                sb.append(PackageManagerWrappers.of(context).getPackageInfo(context.getPackageName(), 0).versionCode);
            }
            catch (PackageManager.NameNotFoundException ex) {}
        }
        return sb.toString();
    }
    
    public static GoogleApiAvailabilityHelper getInstance() {
        return GoogleApiAvailabilityHelper.instance;
    }
    
    public int getGooglePlayServicesStatus(final Context context) {
        int n;
        // When PlayServicesUtil reports the services as updating for the status just computed,
        // status 18 replaces it.
        if (PlayServicesUtil.isUpdating(context, n = PlayServicesUtil.isGooglePlayServicesAvailable(context))) {
            n = 18;
        }
        return n;
    }
    
    @Nullable
    public PendingIntent getErrorResolutionPendingIntent(final Context context, final int n, final int n2) {
        // Passes a null tag, so a client key built from this call has an empty tag part.
        return getErrorResolutionPendingIntent(context, n, n2, null);
    }
    
    public boolean isRecoverableError(final int n) {
        return PlayServicesUtil.isUserRecoverableError(n);
    }
    
    public String getErrorString(final int n) {
        return PlayServicesUtil.getErrorString(n);
    }
}
