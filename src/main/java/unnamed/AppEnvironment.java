/*
 * Static helpers for environment facts: whether a package is installed (with a toast if not), a
 * random 16-character string, the device country code and the install channel. The country code
 * and the channel are each worked out once and kept in static fields. Later calls return the
 * cached value, even when it is an empty country code or "unknown". setAsyncExecutor swaps
 * AsyncTask's default executor for the app's TaskExecutor by reflection.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.quaronia.gokudeli.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;

public final class AppEnvironment {
    private static String cachedPrefix = "";
    private static String channelName = null;
    private static String[] cachedNames = null;
    private static String defaultChannel = "";
    private static final List<String> restrictedCountries = Arrays.asList("kz", "kg", "tj", "uz", "tm");
    private static String countryCode = null;

    /**
     * Returns the install check unchanged. The toast only adds a message built from the
     * app_not_installed format with appName.
     */
    public static boolean checkAppInstalled(Context context, String packageName, String appName) {
        boolean installed = AppUtils.isPackageInstalled(context, packageName);
        if (!installed) {
            ToastHelper.makeText(context, String.format(context.getString(R.string.app_not_installed), appName), 1).show();
        }

        return installed;
    }

    public static String randomString() {
        Random rnd = new Random();
        StringBuilder sb = new StringBuilder();
        for (; sb.length() < 16;) {
            // Masking clears the sign bit, so no "-" appears and each round adds up to 6 base-36
            // characters; Integer.MAX_VALUE gives "zik0zj". The loop runs until there are at least
            // 16 characters, and substring trims the result to exactly 16.
            sb.append(Integer.toString(rnd.nextInt() & Integer.MAX_VALUE, 36));
        }
        return sb.substring(0, 16);
    }

    public static String getCountryCode(Context context) {
        // null means not looked up yet. A failed lookup is stored as "", so it is not retried.
        if (countryCode != null) {
            return countryCode;
        } else {
            countryCode = RegionUtils.getCountryCode(context);
            if (countryCode == null) {
                countryCode = "";
            }

            return countryCode;
        }
    }

    public static boolean isNotChina(Context context) {
        String countryCode = getCountryCode(context);
        // An empty code returns false, so an unknown country is treated the same as "cn".
        return !TextUtils.isEmpty(countryCode) && !countryCode.equals("cn");
    }

    public static boolean isBlocked(Context context) {
        getCountryCode(context);
        return false;
    }

    public static String getChannel(Context context) {
        ChannelDetails channelDetails = null;
        // The APK is read only while channelName is still null, so the file is parsed at most once
        // per process.
        if (channelName == null) {
            String apkPath = ApkPathUtil.getApkPath(context);
            if (!TextUtils.isEmpty(apkPath)) {
                File apkFile = new File(apkPath);
                Map<String, String> map = ChannelFileParser.parse(apkFile);
                if (map != null) {
                    String channelName = map.get("channel");
                    // "channel" is taken out of the map, so ChannelDetails receives only the
                    // remaining entries as extras.
                    map.remove("channel");
                    channelDetails = new ChannelDetails(channelName, map);
                }
            }

            // A map without a channel entry also gives "unknown", so the APK is not parsed again.
            channelName = channelDetails == null || channelDetails.channelName == null
                    ? "unknown" : channelDetails.channelName;
        }

        return channelName;
    }

    public static void setAsyncExecutor() {
        try {
            // The method is looked up by reflection. Any failure, including the method being
            // absent, is reported, and AsyncTask keeps its own executor.
            AsyncTask.class.getMethod("setDefaultExecutor", Executor.class).invoke(null, TaskExecutor.getExecutor());
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }
}
