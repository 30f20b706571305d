/*
 * Static Android helpers for device identity, package and version lookup, locale, threading, shell
 * commands, launcher badges and status bar styling. Most lookups keep their first result in a
 * private static field or map and return it on later calls. Fields left null or empty are looked
 * up again on the next call. Failures are mostly caught and passed to CrashReporter, so callers
 * get a fallback such as "", 0, null or false instead of an exception. setLightStatusBar and
 * setBadgeCount branch on Build.MANUFACTURER and use either reflection through ClassCache or
 * launcher-specific intents and content calls.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.annotation.RequiresPermission;
import android.support.annotation.WorkerThread;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.quaronia.gokudeli.base.app.GoKuApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class AppUtils {

    private static String deviceId = null;

    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    public static String getDeviceId2(Context context) {
        // TelephonyManager is queried again whenever the cached id is null or empty, so a device
        // that reports no id is asked on every call. Without READ_PHONE_STATE the platform call
        // throws, and nothing here catches it.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE))
                    .getDeviceId();
        }

        return deviceId;
    }

    private static String deviceName = null;

    public static String getDeviceName() {
        if (deviceName == null) {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;

            // If the model already begins with the manufacturer (a case-sensitive test), only the
            // model is used: "acme x1" from maker "acme" becomes "Acme X1". One manufacturer is
            // matched ignoring case and prefixed in fixed capitals with the model unchanged.
            // Otherwise the result is the capitalized maker, a space and the raw model, e.g.
            // "acme" + "Z2" gives "Acme Z2".
            deviceName = model.startsWith(manufacturer) ?
                    capitalizeWords(model) :
                    manufacturer.equalsIgnoreCase("HTC") ?
                            "HTC " + model :
                            capitalizeWords(manufacturer) + ' ' + model;
        }

        return deviceName;
    }

    private static String bluetoothName = null;

    public static String getBluetoothName() {
        if (bluetoothName == null) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            // A missing adapter or a null name leaves the field null, so the query repeats on the
            // next call. Once a name has been read, it is kept for the life of the process.
            bluetoothName = bluetoothAdapter != null &&
                    bluetoothAdapter.getName() != null ?
                    bluetoothAdapter.getName() :
                    null;
        }

        return bluetoothName;
    }

    /**
     * Upper-cases the first letter after the start or after any whitespace and leaves every other
     * character as it is, so nothing is lowered. Null or empty input comes back unchanged.
     */
    private static String capitalizeWords(String string) {
        if (!TextUtils.isEmpty(string)) {
            char[] chars = string.toCharArray();
            StringBuilder builder = new StringBuilder();
            boolean capitalizeNext = true;
            for (char c : chars) {
                // The flag stays set across non-letters until a letter is reached. For example,
                // "2nd gen" becomes "2Nd Gen" because '2' is skipped and 'n' is the first letter.
                if (capitalizeNext && Character.isLetter(c)) {
                    builder.append(Character.toUpperCase(c));
                    capitalizeNext = false;
                } else {
                    if (Character.isWhitespace(c)) {
                        capitalizeNext = true;
                    }
                    builder.append(c);
                }
            }
            string = builder.toString();
        }

        return string;
    }

    private static String utmMedium = null;
    @SuppressWarnings("ConstantConditions")
    public static String getUtmMedium(Context context) {
        // getMetaData returns "" instead of null on failure, so even an empty value is cached and
        // the manifest is read only once.
        if (utmMedium == null) {
            utmMedium = getMetaData(context, "UTM_MEDIUM");
        }

        return utmMedium;
    }

    /**
     * Reads one entry from the application's manifest meta-data. A missing key makes get return
     * null and toString throw, and the catch then leaves channel as "".
     */
    private static String getMetaData(Context context, String key) {
        String channel = "";
        try {
            /* 读取Manifest里面的meta-data */
            channel = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get(key).
                    toString();

            if (channel != null) {
                return channel;
            }

            channel = "";
        } catch (Exception e) {
            CrashReporter.report(e);
        }
        return channel;
    }

    /**
     * Maps a package name to its version name. An empty or null entry is not trusted and triggers
     * a fresh lookup.
     */
    private static final Map<String, String> packageVersionNameCache = new HashMap<>();

    public static String getAppVersionName(final Context context) {
        return context == null ? "" : getPackageVersionName(context, context.getPackageName());
    }

    public static int getAppVersionCode(final Context context) {
        return context == null ? 0 : getPackageVersionCode(context, context.getPackageName());
    }

    /**
     * Any exception counts as not installed, including the name-not-found case, and it is also
     * reported.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean result;
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            result = true;
        } catch (Exception e) {
            CrashReporter.report(e);
            result = false;
        }
        return result;
    }

    @WorkerThread
    public static String getPackageVersionName(final Context context, final String packageName) {
        String versionName = "";

        if (packageVersionNameCache.containsKey(packageName)) {
            versionName = packageVersionNameCache.get(packageName);
        }

        // Cache misses and cached empty values both go to the PackageManager. A failed lookup
        // stores "" again, so that package is retried on every call.
        if (TextUtils.isEmpty(versionName)) {
            try {
                versionName = context
                        .getPackageManager().getPackageInfo(packageName, 0).versionName;
            } catch (final Exception exc) {
            }

            packageVersionNameCache.put(packageName, versionName);
        }

        return versionName;
    }

    /**
     * Returns 0 if the package is unknown or the lookup fails in any way.
     */
    private static int getPackageVersionCode(final Context context, final String packageName) {
        int versionCode;
        try {
            versionCode = context
                    .getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (final Exception exc) {
            versionCode = 0;
        }

        return versionCode;
    }

    /**
     * Threads without a Looper get null from myLooper and are reported as not main.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** The app's disk cache can be used: the app has started and its cache directory exists. */
    public static boolean isCacheReady() {
        Context app = GoKuApplication.getApplication();
        return app != null && app.getCacheDir() != null && app.getCacheDir().exists();
    }

    @WorkerThread
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();

        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Each hasX check is true on the named release and on every later one.
     */
    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean hasIceCreamSandwich() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean hasJellyBeanMr2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    private static final Random random = new Random();

    public static Locale getLocale(Context context) {
        Locale locale = null;

        try {
            // Any failure yields null, and callers must handle that.
            locale = context.getResources().getConfiguration().locale;
        } catch (Throwable ignored) {

        }

        return locale;
    }

    public static boolean isChineseLocale(Context context) {
        Locale locale = getLocale(context);

        if (locale != null) {
            // Only the language is tested, so every "zh" locale matches whatever its region. A
            // null locale is treated as Chinese.
            return locale.getLanguage().startsWith("zh");
        } else {
            return true;
        }
    }

    /**
     * Runs a command without a shell and returns its standard output. The exit status is only
     * printed, and the caller receives the output either way.
     */
    public static String execCommand(String command) throws IOException {
        Runtime runtime = Runtime.getRuntime();
        Process process = runtime.exec(command);
        try {
            // read the output from the command
            InputStream inputStream = process.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String s;

            StringBuilder stringBuilder = new StringBuilder("");

            // Stdout is read to the end before waitFor, so the child cannot block on a full pipe.
            // Every line, including the last, is followed by '\n'.
            while ((s = bufferedReader.readLine()) != null) {
                stringBuilder.append(s);
                stringBuilder.append('\n');
            }

            // waits for the command to finish.
            try {
                if (process.waitFor() != 0) {
                    System.err.println("exit value = " + process.exitValue());
                }
            } catch (InterruptedException e) {
                System.err.println(e);
            }

            return stringBuilder.toString();
        } finally {
            // Runs even when reading throws: the process is destroyed and all three of its streams
            // are closed.
            process.destroy();
            process.getInputStream().close();
            process.getErrorStream().close();
            process.getOutputStream().close();
        }
    }

    private static String launcherActivityName = null;

    /**
     * Resolves this app's launcher activity once, then picks a badge mechanism by manufacturer.
     * The first branch calls a launcher content provider directly, and three branches build a
     * broadcast. Devices matching none of them get no badge update. Any exception is reported, not
     * thrown.
     */
    public static void setBadgeCount(Context context, int badgeCount) {
        try {
            if (launcherActivityName == null) {
                PackageManager packageManager = context.getPackageManager();
                Intent launcherIntent = new Intent("android.intent.action.MAIN");
                launcherIntent.addCategory("android.intent.category.LAUNCHER");
                Iterator iterator = packageManager.queryIntentActivities(launcherIntent, 0).iterator();
                while (iterator.hasNext()) {
                    ResolveInfo resolveInfo = (ResolveInfo) iterator.next();
                    // The first launcher activity whose package matches this app (ignoring case)
                    // is cached. If none matches, the field stays null, nothing is sent, and the
                    // query runs again next call.
                    if (resolveInfo.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                        launcherActivityName = resolveInfo.activityInfo.name;
                        break;
                    }
                }
            }

            if (launcherActivityName != null) {
                Intent intent = null;
                if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("package", getAppPackageName(context));
                        bundle.putString("class", launcherActivityName);
                        bundle.putInt("badgenumber", badgeCount);

                        // This branch updates through a content-provider call and leaves intent
                        // null, so no broadcast follows.
                        context.getContentResolver().
                                call(
                                        Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                                        "change_badge",
                                        null,
                                        bundle);

                    } catch (Throwable e) {
                        CrashReporter.report(e);
                    }
                } else if (isXiaomi()) {
                    intent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
                    // This branch names a fixed component string rather than the resolved
                    // launcherActivityName.
                    intent.putExtra("android.intent.extra.update_application_component_name", "com.quaronia.main/.activities.MainActivity_");
                    intent.putExtra("android.intent.extra.update_application_message_text", badgeCount);
                } else if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                    intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                    intent.putExtra("badge_count", badgeCount);
                    intent.putExtra("badge_count_package_name", context.getPackageName());
                    intent.putExtra("badge_count_class_name", launcherActivityName);
                } else if (Build.MANUFACTURER.equalsIgnoreCase("sony")) {
                    intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
                    // A count of 0 sets the show flag to false, which asks the launcher to hide
                    // the badge.
                    intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", badgeCount != 0);
                    intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", launcherActivityName);
                    intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(badgeCount));
                    intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
                }

                if (intent != null) {
                    context.sendBroadcast(intent);
                }

            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    private static Map<String, String> badgeCountCache = null;

    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";

        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            if (am == null) {
                return "";
            }

            List procInfos = am.getRunningAppProcesses();

            for (Object runningAppProcess : procInfos) {
                ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) runningAppProcess;

                // Scans the whole list, so the last entry whose pid matches wins. If none matches,
                // or the lookup throws, the result is "".
                processName = info.pid == pid ? info.processName : processName;
            }
        } catch (Throwable e) {
            CrashReporter.report(e);
        }

        return processName;
    }

    public static int getRunningActivityCount(Context context) {
        int count;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            // Takes the first entry of the running-task list as the current task. An empty list or
            // any other failure gives 0.
            ActivityManager.RunningTaskInfo runningTaskInfo = am.getRunningTasks(10).get(0);
            count = runningTaskInfo.numActivities;
        } catch (Exception e) {
            count = 0;
            CrashReporter.report(e);
        }

        return count;
    }

    private static String appPackageName = null;

    public static String getAppPackageName(Context context) {
        // The package is taken from the application context on the first call, and later calls
        // ignore their context argument.
        if (TextUtils.isEmpty(appPackageName)) {
            appPackageName = context.getApplicationContext().getPackageName();
        }

        return appPackageName;
    }

    public static String getAbi() {
        String abi;

        if (AppUtils.hasLollipop()) {
            // On Lollipop and later, the first entry of SUPPORTED_ABIS, the device's most
            // preferred ABI, is used.
            abi = Build.SUPPORTED_ABIS[0];
        } else {
            //noinspection deprecation
            abi = Build.CPU_ABI;
        }

        return abi;
    }

    public static Intent parseIntent(String intent) {
        Intent result = null;

        try {
            result = Intent.parseUri(intent, Intent.URI_INTENT_SCHEME);
            // setFlags replaces any flags parsed from the URI with NEW_TASK and SINGLE_TOP. A
            // parse failure returns null.
            result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } catch (Exception e) {
            CrashReporter.report(e);
        }

        return result;
    }

    public static boolean isXiaomi() {
        return android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi");
    }

    public static void setLightStatusBar(View view) {
        try {
            final Context context = view.getContext();

            if (AppUtils.hasMarshmallow()) {
                // setSystemUiVisibility sets the whole flag set, so other visibility flags on this
                // view are cleared.
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                // The reflective dark-mode flag is applied only from Marshmallow up to below
                // Nougat, only on devices matched by isXiaomi, and only when the view belongs to
                // an Activity.
                if (context instanceof Activity && AppUtils.isXiaomi() && !AppUtils.hasNougat()) {
                    AppUtils.setMiuiStatusBarDarkMode((Activity) context, true);
                }
            }

            // This manufacturer check does not depend on the SDK level and delegates to a
            // dedicated status bar helper.
            if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Meizu")) {
                if (context instanceof Activity) {
                    MeizuStatusBarHelper.setMeizuStatusBarDarkMode((Activity) context, true);
                }
            }
        } catch (Throwable e) {
            CrashReporter.report(e);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // set statusBarColor
        if (AppUtils.hasMarshmallow() && !Build.MANUFACTURER.equalsIgnoreCase("LeMobile")) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Looks up a vendor LayoutParams class by name, reads its static dark-mode flag, and calls the
     * window's setExtraFlags through reflection. A missing class makes classForName return null,
     * so getField throws. Any failure is reported and returns false.
     */
    private static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        boolean result = true;

        Class<?> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = ClassCache.classForName("android.view.MiuiWindowManager$LayoutParams");

            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");

            final int darkModeFlag = field.getInt(layoutParams);

            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The flag is passed as both the value and the mask, so only that bit is set.
            extraFlagField.invoke(activity.getWindow(), darkModeFlag, darkModeFlag);
        } catch (Exception e) {
            CrashReporter.report(e);
            result = false;
        }
        return result;
    }
}
