/*
 * Decides whether the installed com.google.android.gms package is usable. It must first pass the
 * version match done by PackageManagerWrappers. Its signatures must then pass SignatureVerifier,
 * either on the check with false or, if that fails, on the check with true, but the second check
 * counts only when PlayServicesUtil honors debug certificates for the verifier's context.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class GmsPackageChecker {

    private static final String GMS_PACKAGE = "com.google.android.gms";

    public static boolean isGmsPackageValid(Context context, int playServicesVersionCode) {
        if (!isGoogleServicesAvailable(context, playServicesVersionCode, GMS_PACKAGE)) {
            return false;
        }

        // Verify the signatures of the installed GMS package
        final PackageManager packageManager = context.getPackageManager();
        PackageInfo gmsPackageInfo = null;
        try {
            gmsPackageInfo = packageManager.getPackageInfo(GMS_PACKAGE,
                    PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed gives false instead of propagating the exception.
            return false;
        }
        // Only the verifier's context is used, to ask whether debug certificates are honored.
        final SignatureVerifier packageVerifier = SignatureVerifier.getInstance(context);
        if (gmsPackageInfo != null) {
            if (SignatureVerifier.hasGoogleSignature(gmsPackageInfo, false)) {
                return true;
            } else if (SignatureVerifier.hasGoogleSignature(gmsPackageInfo, true)) {
                if (PlayServicesUtil.honorsDebugCertificates(packageVerifier.context)) {
                    return true;
                }
            }
        }

        return false;
    }

    @TargetApi(19)
    public static boolean isGoogleServicesAvailable(Context context, int minApkVersion,
            String pkgName) {
            // Returns whatever matchesPackage reports for this minimum version and package name.
            return PackageManagerWrappers.of(context).matchesPackage(minApkVersion, pkgName);
    }
}
