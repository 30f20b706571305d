/*
 * Builds an AES-encrypted hex token from the app's own signing certificate, its version code and a
 * random number, and hands out a device id. The signature, version code and device id are each
 * looked up once and then served from static fields.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class AppSignatureUtils {

    /**
     * Holds, per package name, the first 16 characters of its first signature's char string, or
     * the fallback when lookup failed, so a failure is cached and not retried.
     */
    private static Map<String, String> packageSignatureCache = new HashMap<>();

    private static String getSignatureHash(Context context, String packageName) {

        String signature;

        if (packageSignatureCache.containsKey(packageName)) {
            return packageSignatureCache.get(packageName);
        } else {
            signature = "0000000000000000";
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

                signature = packageInfo.signatures[0].toCharsString().substring(0, 16);

            } catch (Exception ex) {
                ErrorReporter.report(ex);
            }

            packageSignatureCache.put(packageName, signature);
        }

        return signature;
    }

    /**
     * Zero means not loaded yet; a failed lookup leaves it zero, so the next call asks the package
     * manager again.
     */
    private static int cachedVersionCode = 0;

    private static int getVersionCode(Context context) {

        if (cachedVersionCode == 0) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                cachedVersionCode = pi.versionCode;

            } catch (Exception ex) {
                ErrorReporter.report(ex);
            }
        }

        return cachedVersionCode;
    }

    public static String createToken(Context context) {
        // Plain token is "s", 16 signature characters, the version code, then a value from 10 to
        // 99; version 42 with Math.random() at 0.5 gives 10 + 45 = 55, so the token ends "4255".
        // The result is null when encryption fails.
        String originToken = StringBuilderPool
                .newStringBuilder()
                .append("s")
                .append(getSignatureHash(context, context.getPackageName()))
                .append(getVersionCode(context))
                .append((int) (10 + Math.random() * 90))
                .toString();

        StringBuilderPool.recycle();

        return AesHexEncryptor.encryptToHex("YOUR_AES_KEY_16B", originToken);
    }

    private static String cachedDeviceId = "";

    @WorkerThread
    public static String getDeviceId(Context context) {
        // Empty means unknown; a throwing lookup resets it to empty, so the next call tries again.
        if (TextUtils.isEmpty(cachedDeviceId)) {
            try {
                cachedDeviceId = AppUtils.getDeviceId2(context);
            } catch (Throwable ex) {
                cachedDeviceId = "";
                AppLogger.logException(ex);
            }
        }

        return cachedDeviceId;
    }
}
