/*
 * Sets up the whole process. attachBaseContext runs first and installs MultiDex where needed.
 * onCreate then configures thread pools, RxJava hooks, HTTP proxy hooks, crash reporting, maps and
 * locale, and starts a sub-application created by reflection; onTerminate later forwards to it.
 * onCreate returns early in the dex-loading process, so the static accessors have no instance
 * there. Shared state is the static instance, the lazily computed region flags, the current
 * activity and the previous page name, read through the static accessors and the AppInfoHolder
 * provider set up here. Disk caches are created on demand by name and closed together on
 * termination.
 */
package com.quaronia.gokudeli.base.app;

import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.analytics.activities.AbsActivity;
import com.quaronia.common.network.dns.DNSSwitchManager;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.utils.HttpExceptionWatchdog;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.LoadDexActivity;
import com.quaronia.gokudeli.base.network.AsyncApiTask2;
import com.quaronia.gokudeli.data.enumerable.Me;
import com.quaronia.gokudeli.data.enumerable.User;
import com.quaronia.utils.MultiDexHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import io.fabric.sdk.android.Fabric;

import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.ErrorReporter;
import unnamed.AppInfoHolder;
import unnamed.PageNames;
import unnamed.ProxyProvider;
import unnamed.ContentDatabase;
import unnamed.AsyncHttpClient;
import unnamed.NetworkRequest;
import unnamed.MultipartBoundary;
import unnamed.AsyncHttpTaskOKHttp;
import unnamed.AsyncHttpTask;
import unnamed.ActivityCallbacks;
import unnamed.DiskCache;
import unnamed.ResourceUtils;
import unnamed.ActivityLifecycleTracker;
import unnamed.ApiTaskFactory;
import unnamed.NativePageRouter;
import unnamed.AppForegroundMonitor;
import unnamed.AppEnvironment;
import unnamed.MultiLanguageUtil;
import unnamed.AppLogger;
import unnamed.Logger;
import unnamed.NamedThreadFactory2;
import unnamed.ClassCache;
import unnamed.DisplayUtils;
import unnamed.AppUtils;
import unnamed.TaskExecutor;
import unnamed.DeviceUtils;
import unnamed.PrefsHelper;
import unnamed.ContentHolder;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterConfig;
import io.fabric.sdk.android.services.concurrency.PriorityThreadPoolExecutor;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.Crashlytics;

/**
 * application类
 */
public class GoKuApplication extends Application {

    private static final String TAG = "GoKuApplication";
    // 标示是否是大陆外地区
    static private int outsideChina = -1;
    // 标示是否是大陆外中东亚地区
    static private int inMidAsia = -1;

    /**
     * Set only in onCreate after the dex-process check, so it stays null before onCreate and in
     * the dex-loading process.
     */
    private static GoKuApplication instance = null;
    // cache读取类
    private Map<String, DiskCache> cacheUtilsMap;
    // 记录前一个activity
    private String mPreviousPage;
    /**
     * Written only through setCurrentActivity; read by getCurrentActivity and by the provider's
     * getCurrentPageId.
     */
    private Activity currentActivity = null;

    static {
        // Runs once when the class loads, before onCreate, so the pool limits are in place before
        // any TaskExecutor work. Example: on 4 cores the core size is min(2,4)=2 and the maximum
        // is min(8,8)=8; on 1 core they are 1 and 2.
        TaskExecutor.setPoolConfig(new TaskExecutor.PoolConfig() {
            @Override
            public int getPoolSizeCore() {
                return Math.min(2, Runtime.getRuntime().availableProcessors());
            }

            @Override
            public int getPoolSizeMax() {
                return Math.min(8, Runtime.getRuntime().availableProcessors() * 2);
            }

            @Override
            public long getKeepAliveTime() {
                return 5;
            }

            @Override
            public TimeUnit getKeepAliveTimeUnit() {
                return TimeUnit.SECONDS;
            }
        });
    }

    /**
     * Created by initSubApplication; stays null until then, and for good if onCreate returned
     * early, which onTerminate and getMainNiceApplication check.
     */
    private BaseGoKuApplication baseGoKuApplication;

    /**
     * Application在进程创建时初始化
     */
    public static GoKuApplication getApplication() {
        // Returns null until onCreate has passed the dex-process check.
        return instance;
    }

    public static boolean isUseIndexAction = true;

    /**
     * 判断是否是大陆外地区
     */
    public static boolean isOutsideChina() {
        // Computed on the first call and kept for the life of the process. It needs
        // getApplication() to be non-null, so a call before onCreate sets the instance throws a
        // NullPointerException.
        if (outsideChina == -1) {
            outsideChina = AppEnvironment.isNotChina(getApplication().getApplicationContext()) ? 1 : 0;
        }
        return outsideChina == 1;
    }

    /**
     * 判断是否是大陆外中东亚地区
     */
    public static boolean isInMidAsia() {
        // Same one-time caching as isOutsideChina, based on AppEnvironment.isBlocked.
        if (inMidAsia == -1) {
            inMidAsia = AppEnvironment.isBlocked(getApplication().getApplicationContext()) ? 1 : 0;
        }
        return inMidAsia == 1;
    }

    public static boolean isInMainProcess(Context context) {
        String processName = AppUtils.getProcessName(context);
        // True only when the process name equals the package name exactly; an empty name or any
        // other process name gives false.
        return !TextUtils.isEmpty(processName) && "com.quaronia.gokudeli".equals(processName);
    }

    private static void initRouter() {
        NativePageRouter.init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void initStrictMode() {
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onCreate() {

        // Start time for the two duration logs below, taken before super.onCreate so the logged
        // times include it.
        long startTs = System.currentTimeMillis();

        super.onCreate();
        // In the dex-loading process nothing else is set up, not even the static instance.
        if (MultiDexHelper.isInDexProcess(this)) {
            return;
        }
        // Set before the background task and providers below, because they call getApplication().
        instance = GoKuApplication.this;

        // 初始化dp工具类
        DisplayUtils.appContext = this;

        AppLogger.setEnabled(false);

        AppEnvironment.setAsyncExecutor();

        // Every error that reaches RxJava's global handler is reported and logged here, so RxJava
        // does not pass it to the thread's uncaught-exception handler.
        Consumer<Throwable> errorConsumer = error -> {
            ErrorReporter.report(error);
            AppLogger.logException(error);
        };
        // RxJavaPlugins rejects changes after lockdown; checking first makes startup fail at once
        // with a clear message.
        if (RxJavaPlugins.isLockdown()) {
            throw new IllegalStateException("Plugins can't be changed anymore");
        }
        RxJavaPlugins.setErrorHandler(errorConsumer);
        // Replaces the computation scheduler's pool. With 0 core threads, no upper bound and a
        // SynchronousQueue, each task runs at once on an idle thread or on a new one, and threads
        // idle for 5 seconds exit.
        Function<Callable, Scheduler> computationScheduler =
                (callable) -> Schedulers.from(new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                        5L, TimeUnit.SECONDS,
                        new SynchronousQueue<>(),
                        new NamedThreadFactory2("nice-computation")));
        if (RxJavaPlugins.isLockdown()) {
            throw new IllegalStateException("Plugins can't be changed anymore");
        }
        RxJavaPlugins.setInitComputationSchedulerHandler(computationScheduler);
        //initialize
        registerActivityLifecycleCallbacks(new ActivityCallbacks());
        // 获取当前activity
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        initRouter();
        AsyncHttpClient.setFactoryClass(ApiTaskFactory.class);

        // One provider object serves the three HTTP layers below. Its proxy field is null and is
        // never assigned here, so getProxy returns null for every URI.
        final ProxyProvider.Environment proxyProvider = new ProxyProvider.Environment() {

            @Override
            public Proxy getProxy(Uri uri) {
                return proxy;
            }

            @Override
            public Context getContext() {
                return GoKuApplication.this;
            }

            private Proxy proxy = null;
        };
        // First checkpoint: the time spent from startTs up to this point.
        long endTs = System.currentTimeMillis();
        long duration = endTs - startTs;
        Logger.info(TAG, "tsts onCreate1 " + duration);
        // All three layers get the same provider, so they share one context and one proxy source.
        AsyncHttpTaskOKHttp.setEnvironment(proxyProvider);
        AsyncHttpTask.setProxyProvider(proxyProvider);
        MultipartBoundary.setProvider(proxyProvider);

        AsyncApiTask2.init(this);

        // Runs off the main thread. The share-icon step has its own catch, so a failure there is
        // reported and the DNS setup after it still runs.
        TaskExecutor.executeInBackground(() -> {
            // nice App cache目录
            NetworkRequest.setCache(new DiskCache(getApplication(), "raw"));
            // 发现分享缓存icon
            try {
                ShareRequest.ShareRequestBuilder.defaultImageUri = ResourceUtils.getResourceUri(getApplication(), R.drawable.nice_icon).toString();
            } catch (Throwable e) {
                ErrorReporter.report(e);
            }
            // 预取dns
            DNSSwitchManager.getInstance();
            DNSSwitchManager.init(getApplication());
        });

        // contentHolder.context must be assigned before the next line reads it to get the
        // ContentResolver.
        ContentHolder contentHolder = ContentHolder.getInstance();
        contentHolder.context = getApplicationContext();
        ContentHolder.contentResolver = contentHolder.context.getContentResolver();
        ContentDatabase.getInstance().resolver = getApplicationContext().getContentResolver();

        HttpExceptionWatchdog.install(this);

        // Lets shared modules read app-wide values on demand. Each getter reads the current state
        // at call time, so later changes to Me or to the previous page show up without
        // reinstalling the provider.
        AppInfoHolder.provider = new AppInfoHolder.Provider() {

            @Override
            public Context getContext() {
                return GoKuApplication.this;
            }

            public Activity getCurrentActivity() {
                return GoKuApplication.this.getCurrentActivity();
            }

            @Override
            public long getUid() {
                // Reads Me.getCurrent() on every call rather than caching the id.
                return Me.getCurrent().userId;
            }

            @Override
            public String getToken() {
                return Me.getCurrent().token;
            }

            @Override
            public String getIMEI() {
                return "";
            }

            @Override
            public String getDistributeChannel() {
                return AppEnvironment.getChannel(GoKuApplication.this);
            }

            @Override
            public String getPreviousPage() {
                return mPreviousPage;
            }

            @Override
            public void setPreviousPage(String val) {
                mPreviousPage = val;
            }

            // Translates the stored previous page name through PageNames; a name missing from
            // PageNames gives an empty string.
            @Override
            public String getPreviousPageId() {
                if (PageNames.PAGE_NAMES.containsKey(mPreviousPage)) {
                    return PageNames.PAGE_NAMES.get(mPreviousPage);
                }
                return "";
            }

            // Returns an empty string when no activity is tracked or when the tracked one is not
            // an AbsActivity.
            @Override
            public String getCurrentPageId() {
                if (currentActivity == null) {
                    return "";
                }
                if (currentActivity instanceof AbsActivity) {
                    return ((AbsActivity) currentActivity).getCurrentPageId();
                }
                return "";
            }

        };


        // Bugly starts only in the main process, while Crashlytics starts in every process that
        // reaches this point.
        setupBugly(this);
        setupCrashlyticsReal();

        // The map is created here, so getCache and closeAllCache depend on onCreate having reached
        // this line.
        cacheUtilsMap = new ArrayMap<>();
        initStrictMode();

        AppForegroundMonitor.register(this);

        // 提前初始化百度地图
        SDKInitializer.initialize(this);

        // 子application
        initSubApplication();

        // 国际化
        MultiLanguageUtil.init(this);
        MultiLanguageUtil.getInstance();
        // Runs only when no locale is saved. A system country of "jp", in any letter case, stores
        // "ja" under "key_local"; any other country stores "zh". Example: a ja_JP system locale
        // has country "JP", which matches, so "ja" is stored.
        if (TextUtils.isEmpty(MultiLanguageUtil.getSavedLocale())) {
            MultiLanguageUtil.getInstance();
            if (MultiLanguageUtil.getSystemLocale().getCountry().equalsIgnoreCase("jp")) {
                PrefsHelper.putString("key_local", "ja");
            } else {
                PrefsHelper.putString("key_local", "zh");
            }
        }

        TwitterCore.init(this);

        final TwitterConfig.Builder builder = new TwitterConfig.Builder(this);
        builder.logger = new DefaultLogger(Log.DEBUG);
        builder.authConfig = new TwitterAuthConfig("", "");
        builder.debug = false;
        TwitterCore.install(builder.build());
        // Second checkpoint: the total time from startTs to the end of onCreate. The difference
        // between the two logs is the time spent after the first checkpoint.
        endTs = System.currentTimeMillis();
        duration = endTs - startTs;
        Logger.info(TAG, "tsts onCreate " + duration);
    }

    @Override
    public void onTerminate() {
        // Caches are closed before the executor shuts down, then the sub-application, DNS and
        // analytics are handled, with super.onTerminate last.
        Crashlytics.log(Log.DEBUG, TAG, "onTerminate");
        closeAllCache();
        TaskExecutor.shutdown();
        // Null when onCreate returned early in the dex process or failed before
        // initSubApplication.
        if (baseGoKuApplication != null) {
            baseGoKuApplication.onTerminate();
        }
        DNSSwitchManager.getInstance();
        DNSSwitchManager.release();
        MobclickAgent.getInstance();
        MobclickAgent.flush();
        super.onTerminate();
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        // Logged at error level on every change, with "null" when the activity is cleared.
        AppLogger.log(Log.ERROR, TAG,
                "setCurrentActivity "
                        + (activity == null ? "null" : activity.getLocalClassName()));
        currentActivity = activity;
    }

    /**
     * Keeps one DiskCache per name, created on first request and reused after that; needs
     * cacheUtilsMap from onCreate. Example: two calls with "img" return the same object.
     */
    public DiskCache getCache(String name) {
        DiskCache cache = cacheUtilsMap.get(name);
        if (cache == null) {
            cache = new DiskCache(getApplicationContext(), name);
            cacheUtilsMap.put(name, cache);
        }
        return cache;
    }

    private void closeAllCache() {
        try {
            // An exception from any close is reported and ends the loop, so the remaining entries
            // are not visited.
            for (Map.Entry<String, DiskCache> cache : cacheUtilsMap.entrySet()) {
                cache.getValue().close();
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Called from onCreate and again from setupUser, so each call builds and registers Fabric
     * again and rewrites the user id and keys. Any exception is reported and swallowed, so this
     * setup never stops startup.
     */
    private void setupCrashlyticsReal() {
        try {
            Fabric.Builder builder = new Fabric.Builder(this);
            // A pool of 1 up to min(4, cores) threads; on 2 cores that is 1 to 2.
            PriorityThreadPoolExecutor executorService = PriorityThreadPoolExecutor.create(1, Math.min(4, Runtime.getRuntime().availableProcessors()));
            if (executorService == null) {
                throw new IllegalArgumentException("PriorityThreadPoolExecutor must not be null.");
            }
            if (builder.threadPoolExecutor != null) {
                throw new IllegalStateException("PriorityThreadPoolExecutor already set.");
            }
            builder.threadPoolExecutor = executorService;
            Fabric fabric = builder.kits(
                    new Crashlytics(),
                    new Answers()
            ).build();

            Fabric.with(fabric);

            User currentUser = Me.getCurrent();
            Logger.info(TAG, "setupCrashlytics fill user");
            // The user id is set only when Me.getCurrent() returns a user; the keys below are
            // written either way.
            if (currentUser != null) {
                Crashlytics.setUserIdentifier(String.valueOf(currentUser.userId));
            }
            Crashlytics.setString("process", AppUtils.getProcessName(this));
            Crashlytics.setString("utm_source", AppEnvironment.getChannel(this));
            Crashlytics.setString("utm_medium", AppUtils.getUtmMedium(this));
            Crashlytics.setString("device_id", DeviceUtils.getDeviceId(getApplication()));
            Crashlytics.setString("git_sha", "3b3cbcd");
            Crashlytics.setString("git_branch", "release_2018_aug_1");
            Crashlytics.setString("abi", AppUtils.getAbi());
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * The device id is set as Bugly's user id before Bugly is initialized, and both steps happen
     * only in the main process.
     */
    private void setupBugly(Context context) {
        if (isInMainProcess(context)) {
            Logger.info(TAG, "enableBugly");
            CrashReport.setUserId(context, DeviceUtils.getDeviceId(getApplication()));
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Runs before onCreate, so nothing set up there, such as the static instance, is available
     * yet.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Logger.info(TAG, "attachBaseContext");

        // When AppUtils.isXiaomi() is false, MultiDex is installed in every process, and a
        // RuntimeException is reported rather than rethrown. Otherwise only pre-Lollipop devices
        // install it, since from Lollipop on the platform loads secondary dex files itself.
        if (!AppUtils.isXiaomi()) {
            try {
                MultiDex.install(this);
            } catch (RuntimeException e) {
                ErrorReporter.report(e);
                AppLogger.logException(e);
            }
        } else if (isInMainProcess(base)) {
            // In the main process it first waits for dex optimization through LoadDexActivity when
            // MultiDexHelper.needWait says so, then installs MultiDex.
            if (!AppUtils.hasLollipop()) {
                if (MultiDexHelper.needWait(base)) {
                    MultiDexHelper.waitForDexOpt(base, new ComponentName("com.quaronia.gokudeli", LoadDexActivity.class.getName()));
                }
                try {
                    MultiDex.install(this);
                } catch (Throwable e) {
                    ErrorReporter.report(e);
                }
            }
        } else if (!AppUtils.hasLollipop() && !MultiDexHelper.isInDexProcess(base)) {
            try {
                MultiDex.install(this);
            } catch (Throwable e) {
                ErrorReporter.report(e);
            }
        }
    }
    // 根据类名创建子Application
    private BaseGoKuApplication getNiceApplication(String className) {
        // Loads the class through ClassCache and calls its public constructor that takes an
        // Application, passing this. Any failure is reported and rethrown as a RuntimeException,
        // which fails onCreate.
        Logger.debug(TAG, "className:" + className);

        BaseGoKuApplication application;
        try {
            application = (BaseGoKuApplication) ClassCache.classForName(className)
                    .getConstructor(Application.class).newInstance(GoKuApplication.this);
        } catch (Exception ex) {
            ErrorReporter.report(ex);
            throw new RuntimeException(ex);
        }

        Logger.debug(TAG, "application:" + application.getClass().getSimpleName());

        return application;
    }

    /**
     * Returns the sub-application only when it is a GoKuApplicationForMainProcess and null
     * otherwise, so callers must check for null.
     */
    public GoKuApplicationForMainProcess getMainNiceApplication() {
        if (baseGoKuApplication == null || !(baseGoKuApplication instanceof GoKuApplicationForMainProcess)) {
            return null;
        }

        Logger.debug(TAG, "getNiceApplicationForMainProcess");
        return (GoKuApplicationForMainProcess) baseGoKuApplication;
    }

    /**
     * Reruns the whole Crashlytics setup so the current Me user id is written again.
     */
    public void setupUser() {
        setupCrashlyticsReal();
    }

    /**
     * The class name is fixed, so every process that gets here creates
     * GoKuApplicationForMainProcess and calls its onCreate. onConfigurationChanged is not
     * forwarded to it.
     */
    private void initSubApplication() {
        baseGoKuApplication = getNiceApplication("com.quaronia.gokudeli.base.app.GoKuApplicationForMainProcess");
        baseGoKuApplication.onCreate();
    }
}
