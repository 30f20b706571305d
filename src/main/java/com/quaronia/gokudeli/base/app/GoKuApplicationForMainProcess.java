/*
 * Startup work for the app's main process, driven by onCreate in a fixed order. It first applies
 * reflection-based workarounds for framework leaks and the finalizer timeout. It then hands image
 * network performance logging, the object pool and Universal Image Loader setup to a background
 * task, and builds the Fresco pipeline synchronously on the calling thread. Version bookkeeping in
 * preferences runs on a serial task, followed by Facebook SDK setup and a single location request.
 * The wrapped Application in mContext is the Context for all of these and is captured by the
 * lambdas and anonymous callbacks.
 */
package com.quaronia.gokudeli.base.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.facebook.imagepipeline.request.ImageRequest;
import com.quaronia.common.analytics.extensions.cdn.ImageCDNLogAgent;
import com.quaronia.common.analytics.extensions.cdn.NetworkPerfLogActor;
import com.quaronia.gokudeli.helpers.fresco.FrescoNetworkFetcherOkHttp;
import com.quaronia.gokudeli.helpers.fresco.FrescoNetworkFetcherProxy;
import com.quaronia.gokudeli.helpers.fresco.FrescoNetworkFetcherUrlConnection;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.squareup.leakcanary.RefWatcher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Proxy;
import java.util.Locale;

import com.nostra13.universalimageloader.cache.memory.impl.LimitedAgeMemoryCache;
import unnamed.LogAgent;
import unnamed.AppLogger;
import unnamed.AppUtils;
import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;
import unnamed.ClassCache;
import unnamed.ConfigCache;
import unnamed.ConfigStore;
import unnamed.ErrorReporter;
import com.facebook.FacebookSdk;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import unnamed.FrescoExecutorSupplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import unnamed.NetworkTask;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.facebook.imagepipeline.request.Postprocessor;
import unnamed.ImagePrefetcher;
import unnamed.LocationProvider;
import unnamed.Logger;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import unnamed.ObjectFactory;
import unnamed.ObjectPool;
import unnamed.OkHttpImageDownloader;
import unnamed.PrefsHelper;
import unnamed.TaskExecutor;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.facebook.cache.common.SimpleCacheKey;
import unnamed.UrlKeyGenerator;
import unnamed.UrlNormalizingCache;
import com.facebook.common.internal.Supplier;

/**
 * Receives the real Application through its constructor instead of being one, and overrides
 * BaseGoKuApplication's onCreate, onConfigurationChanged and onTerminate hooks.
 */
public class GoKuApplicationForMainProcess extends BaseGoKuApplication {
    private static final String TAG = "MainProcessApplication";
    /**
     * Used as the Context by every initializer below and held by settingCallback and the
     * background lambdas, so it stays referenced as long as this object does.
     */
    private final Application            mContext;
    private       RefWatcher             refWatcher;
    /**
     * One instance, created in initPictureLoadMode, is shared by both Fresco network fetchers.
     */
    private       NetworkTask.ProxyProvider settingCallback;

    public GoKuApplicationForMainProcess(final Application mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onCreate() {

        final Context context = mContext;
        // 修复Android 5.0 MediaSessionLegacyHelper 泄漏
        // fix android 5.0 MediaSessionLegacyHelper mContext leak.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            try {
                Class<?> mediaSessionLegacyHelperClazz = ClassCache
                        .classForName("android.media.session.MediaSessionLegacyHelper");

                // getMethod finds only public methods; the method is static, which is why invoke
                // is given a null receiver.
                Method getInstanceMethod = mediaSessionLegacyHelperClazz.getMethod("getHelper", Context.class);
                getInstanceMethod.invoke(null, context.getApplicationContext());
                Logger.error("MediaSessionLegacyLeakH", "fixLolipopMediaSessionLegacyHelper");
            } catch (Throwable e) {
                ErrorReporter.report(e);
            }
        }

        // 修复三星 ClipboardUIManager 导致的内存泄漏
        Application application = mContext;
        // Samsung devices on API 19 to 21 inclusive; other manufacturers skip this block entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT  &&
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP && Build.MANUFACTURER
                .equalsIgnoreCase("samsung")) {
            try {
                Class<?> clipboardUIManagerClazz = ClassCache
                        .classForName("android.sec.clipboard.ClipboardUIManager");
                // getDeclaredMethod plus setAccessible is needed because the factory may not be
                // public.
                Method getInstanceMethod = clipboardUIManagerClazz.getDeclaredMethod("getInstance",
                        Context.class);
                getInstanceMethod.setAccessible(true);
                getInstanceMethod.invoke(null, application);
                Logger.error("MediaSessionLegacyLeakH", "fixClipboardUIManager");
            } catch (Throwable e) {
                ErrorReporter.report(e);
            }
        }

        // 将 finalize 超时时间延长为原来的10倍
        try {
            Class clazz = Class.forName("java.lang.Daemons");
            Field field = clazz.getDeclaredField("MAX_FINALIZE_NANOS");
            field.setAccessible(true);
            Long value = (Long) field.get(null);
            field.set(null, value * 10);
        } catch (ClassNotFoundException e) {
            ErrorReporter.report(e);
        } catch (NoSuchFieldException e) {
            ErrorReporter.report(e);
        } catch (IllegalAccessException e) {
            ErrorReporter.report(e);
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
        }

        initBlockCanary();
        // This work runs asynchronously, so code that uses ImageLoader or the prefetcher
        // immediately after onCreate may run before initImageLoader and the context assignment
        // have happened.
        TaskExecutor.executeInBackground(()->{
            final NetworkPerfLogActor networkPerfLogActor = NetworkPerfLogActor.getInstance();
            // Each image network log entry is enqueued under "img_cdn"; the ImageCDNLogAgent
            // singleton is created lazily on the first callback rather than at startup.
            networkPerfLogActor.listener = logInfo -> {
                if (ImageCDNLogAgent.instance == null) {
                    ImageCDNLogAgent.instance = new ImageCDNLogAgent();
                }
                ImageCDNLogAgent imageCDNLogAgent = ImageCDNLogAgent.instance;

                LogAgent.getInstance().enqueueLog("img_cdn", logInfo, true);
            };
            /**
             * 图片网络性能日志信息对象池
             */
            networkPerfLogActor.logInfoPool = new ObjectPool<>(new ObjectFactory<NetworkPerfLogActor.LogInfo>() {
                @Override
                public NetworkPerfLogActor.LogInfo makeObject() {
                    return new NetworkPerfLogActor.LogInfo();
                }

                @Override
                public void destroyObject(NetworkPerfLogActor.LogInfo object) {
                }

                @Override
                public NetworkPerfLogActor.LogInfo activateObject(NetworkPerfLogActor.LogInfo object) {
                    return object;
                }

                @Override
                public NetworkPerfLogActor.LogInfo passivateObject(NetworkPerfLogActor.LogInfo object) {
                    return object;
                }
            }, 10, 0);
            initImageLoader(mContext);

            // Assigned after initImageLoader in the same task, so the prefetcher gets its context
            // only once the loader is configured.
            ImagePrefetcher.getInstance().context = mContext;
        });

        // Runs synchronously, so Fresco is initialized before onCreate returns, unlike the
        // ImageLoader.
        initPictureLoadMode();
        ConfigCache.put("image_quality_enhance", "yes");

        // Version code and version name are handled in separate try blocks, so a failure in the
        // first still lets the second run.
        TaskExecutor.executeSerial(()->{
            try {
                String vCode = PrefsHelper.getString("app_version_code", "");
                if (!TextUtils.isEmpty(vCode)) {
                    Integer.parseInt(vCode);
                    AppUtils.getAppVersionCode(mContext);
                }
                PrefsHelper.putString("app_version_code",
                        String.valueOf(AppUtils.getAppVersionCode(mContext)));
            } catch (Exception e) {
                ErrorReporter.report(e);
            }

            try {
                // checkVersionName also overwrites the stored name, so this flag is true only for
                // the first run after a newer name appears and false on the next start.
                PrefsHelper.putBoolean("app_version_name_update", checkVersionName());
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        });
        initFacebook();

        initLocation();
    }

    /**
     * Compares the stored version name with the current one by dotted numeric components and
     * stores the current name before comparing, so each name counts as new only once. Traces:
     * "1.2.3" to "1.3.0" differs at index 1 (3 - 2 = 1) and returns true; "1.2" to "1.2.1" ties on
     * two parts, then the leftover "1" is above zero and returns true; "1.2.0" to "1.2" ties and
     * has no leftover, so it returns false.
     */
    private static boolean checkVersionName() {
        boolean update = false;
        try {
            String lastVName = PrefsHelper.getString("app_version_name",
                    "");
            String currentVName = AppUtils.getAppVersionName(GoKuApplication.getApplication()
                    .getApplicationContext());

            Logger.debug(TAG, " lastVName is: " + lastVName + " , currentVName is: " + currentVName);
            PrefsHelper.putString("app_version_name", currentVName);
            if (!TextUtils.equals(lastVName, currentVName)) {
                // When no name was stored but a current one exists, the else branch returns true;
                // otherwise both names are split and compared.
                if (!TextUtils.isEmpty(lastVName) || TextUtils.isEmpty(currentVName)) {
                    String[] lastVNamePart = lastVName.split("\\.");
                    String[] currentVNamePart = currentVName.split("\\.");
                    int length = Math.min(lastVNamePart.length, currentVNamePart.length);
                    int result = 0;
                    int nStart = 0;
                    while (nStart < length) {
                        // A non-numeric component such as "1.2-beta" throws NumberFormatException,
                        // which is reported and yields false.
                        int currentNum = Integer.parseInt(currentVNamePart[nStart]);
                        int lastNum = Integer.parseInt(lastVNamePart[nStart]);
                        result = currentNum - lastNum;
                        if (result != 0) {
                            break;
                        } else {
                            ++nStart;
                        }
                    }

                    if (result != 0) {
                        return result > 0;
                    }

                    // Only the current name's extra components count; a trailing zero such as
                    // "1.2.0" over "1.2" does not mark an update.
                    while (nStart < currentVNamePart.length) {
                        int num = Integer.parseInt(currentVNamePart[nStart]);
                        if (num > 0) {
                            return true;
                        }
                        ++nStart;
                    }
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        // Still false here: names are equal, the current one is not newer, or parsing failed.
        return update;
    }
    private void initLocation() {
        Logger.info(TAG, "initLocation");
        LocationProvider.getCurrentLocation(GoKuApplication.getApplication(), new LocationProvider.ReadyCallback() {
            @Override
            public void onReady(LocationProvider.LocationInfo location) {
                // A zero longitude or latitude is treated as no fix, and nothing is saved;
                // otherwise the values are stored as strings, with radius saved as accuracy.
                if (location.longitude != 0d && location.latitude != 0d) {
                    // 保存位置信息
                    PrefsHelper.putString("longitude", String.valueOf(location.longitude));
                    PrefsHelper.putString("latitude", String.valueOf(location.latitude));
                    PrefsHelper.putString("accuracy", String.valueOf(location.radius));
                }
            }
        });
    }

    private void initFacebook() {
        try {
            // Throwable is caught so an SDK failure is logged and reported without aborting
            // startup.
            FacebookSdk.sdkInitialize(mContext);
        } catch (Throwable throwable) {
            AppLogger.logException(throwable);
            ErrorReporter.report(throwable);
        }
    }

    /**
     * Records the device default locale once under key_gukudeli_locale, then maps the key_locale
     * code to a Locale; an unknown or empty code keeps Locale.getDefault(). Locales are compared
     * by toString, so a stored "zh_TW" against a system zh_TW returns early, while a difference is
     * only logged as an exception through AppLogger.
     */
    private void initLanguageAndCurrency(Application application) {
        try {
            // if not set yet, stores the default locale
            if (TextUtils.isEmpty(PrefsHelper.getString("key_gukudeli_locale", ""))) {
                PrefsHelper.putString("key_gukudeli_locale", Locale.getDefault().toString());
            }
            Locale gukudeliLocale = Locale.getDefault();
            String languageString = PrefsHelper.getString("key_locale", "");
            if (!languageString.isEmpty()) {
                switch (languageString) {
                    case "zh":
                        gukudeliLocale = Locale.SIMPLIFIED_CHINESE;
                        break;
                    case "en":
                        gukudeliLocale = Locale.ENGLISH;
                        break;
                    case "zh_TW":
                        gukudeliLocale = Locale.TRADITIONAL_CHINESE;
                        break;
                    case "zh_HK":
                        gukudeliLocale = new Locale("zh", "HK");
                        break;
                    case "ru_RU":
                        gukudeliLocale = new Locale("ru", "RU");
                        break;
                }
            }

            Locale systemLocale = AppUtils.getLocale(application);
            Logger.error("LocaleUtils", "Set locale from " + systemLocale.toString() + " to " + gukudeliLocale.toString());
            if (systemLocale.toString().equals(gukudeliLocale.toString())) {
                Logger.error("LocaleUtils", "Set locale return");
                return;
            }

            final String info = String.format("setLocale %s => %s", systemLocale.toString(), gukudeliLocale.toString());
            AppLogger.logException(new Exception(info));
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    private void initBlockCanary() {
    }

    /**
     * Fresco 设置
     */
    private void initPictureLoadMode() {
        // getProxy returns null for every Uri; this single provider is registered with both
        // fetchers before the pipeline is built.
        settingCallback = new NetworkTask.ProxyProvider() {
            @Override
            public Context getContext() {
                return mContext;
            }

            @Override
            public Proxy getProxy(Uri uri) {
                return null;
            }
        };
        FrescoNetworkFetcherOkHttp.init(settingCallback);
        FrescoNetworkFetcherUrlConnection.init(settingCallback);

        initFresco();
    }

    /**
     * 初始化Fresco图片处理框架
     */
    private void initFresco() {
        final ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(mContext);
        // The proxy fetcher receives the user agent from ConfigStore for image network requests.
        builder.setNetworkFetcher(new FrescoNetworkFetcherProxy(ConfigStore.getUserAgent(mContext)));

        final PoolConfig params = PoolConfig.newBuilder().build();

        builder.setPoolFactory(new PoolFactory(params));

        // Lets Fresco decode images at a reduced size when a request's resize options are smaller
        // than the source.
        builder.setDownsampleEnabled(true);
        builder.setCacheKeyFactory(new CacheKeyFactory() {
            private static final String GOKUDELI_SCHEMA = "imageapp://";
            // activateObject clears the builder, so each obtained StringBuilder starts empty
            // whatever it held before.
            private volatile ObjectPool<StringBuilder> stringBuilderPool = new ObjectPool<>(
                    new ObjectFactory<StringBuilder>() {

                        @Override
                        public StringBuilder makeObject() {
                            return new StringBuilder();
                        }

                        @Override
                        public void destroyObject(StringBuilder object) {
                            object.setLength(0);
                        }

                        @Override
                        public StringBuilder activateObject(StringBuilder object) {
                            object.setLength(0);
                            return object;
                        }

                        @Override
                        public StringBuilder passivateObject(StringBuilder object) {
                            return object;
                        }
                    }, 10, 0);

            @Override
            public CacheKey getBitmapCacheKey(ImageRequest request, Object callerContext) {
                // Uses the normalized string directly, while the postprocessed and encoded keys
                // round-trip it through Uri.parse and toString.
                return new BitmapMemoryCacheKey(getCacheKeySourceUriStr(request.getSourceUri()), request.getResizeOptions(), request.getRotationOptions(), request
                        .getImageDecodeOptions(), null, null, callerContext);
            }

            @Override
            public CacheKey getPostprocessedBitmapCacheKey(ImageRequest request, Object callerContext) {
                // The postprocessor's own key and class name are part of the key, so one image
                // with different postprocessors gets separate entries; both are null when there is
                // no postprocessor.
                CacheKey postprocessorCacheKey = null;
                final String postprocessorName;
                Postprocessor postprocessor = request.getPostprocessor();
                if (postprocessor != null) {
                    postprocessorCacheKey = postprocessor.getPostprocessorCacheKey();
                    postprocessorName = postprocessor.getClass().getName();
                } else {
                    postprocessorName = null;
                }

                return new BitmapMemoryCacheKey(getCacheKeySourceUri(request.getSourceUri()).toString(), request.getResizeOptions(), request.getRotationOptions(), request.getImageDecodeOptions(), postprocessorCacheKey, postprocessorName, callerContext);
            }

            @Override
            public CacheKey getEncodedCacheKey(ImageRequest request, Object callerContext) {
                return new SimpleCacheKey(getCacheKeySourceUri(request.getSourceUri()).toString());
            }

            // This overload keys on the explicitly passed sourceUri instead of the request's own
            // source URI.
            @Override
            public CacheKey getEncodedCacheKey(ImageRequest request, Uri sourceUri,
                                         Object callerContext) {
                return new SimpleCacheKey(getCacheKeySourceUri(sourceUri).toString());
            }

            // 对于自家图片域名的图片用新的encode key
            private Uri getCacheKeySourceUri(Uri uri) {
                return Uri.parse(getCacheKeySourceUriStr(uri));
            }

            private String getCacheKeySourceUriStr(Uri uri) {
                String resultUri;
                try {
                    // getHost returns null for relative or opaque URIs, which then fall through to
                    // the full string unchanged.
                    String host = uri.getHost();
                    if (host != null && host.endsWith("media.example")) {
                        StringBuilder stringBuilder = stringBuilderPool.obtain();
                        resultUri = stringBuilder
                                .append(uri.getPath())
                                .append("?").append(uri.getQuery())
                                .toString();
                    } else {
                        // 原样使用URL，不做处理
                        return uri.toString();
                    }
                } catch (Exception e) {
                    // On any exception the full URI string is used, so the image is still cached,
                    // just without host normalization.
                    ErrorReporter.report(e);
                    return uri.toString();
                }

                return resultUri;
            }

        });
        // Prefetching is always enabled regardless of network or device state.
        builder.setIsPrefetchEnabledSupplier(new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return true;
            }
        });
        // The executor supplier is sized from the number of available processors on the device.
        builder.setExecutorSupplier(new FrescoExecutorSupplier(Runtime.getRuntime().availableProcessors()));

        ImagePipelineConfig imagePipelineConfig = builder.build();
        Fresco.initialize(mContext, imagePipelineConfig);
    }


    /**
     * Memory cache size is min(20 MiB, 13% of max heap): a 128 MiB heap gives 134217728 × 0.13 ≈
     * 17448304 bytes, below the cap, while a 256 MiB heap gives about 34896609, which is capped at
     * 20971520.
     */
    public static void initImageLoader(Context context) {
        final float memoryFraction = 0.13f;
        final int max = 20 * 1024 * 1024;
        // maxMemory() times a float yields a float, and the cast truncates it to whole bytes.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() * memoryFraction);
        final int memorySize = Math.min(max, maxMemory);

        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context);

        configBuilder.threadPoolSize(5);
        configBuilder.imageDownloader(new OkHttpImageDownloader(context, 15 * 1000, 15 * 1000));
        UrlKeyGenerator fileNameGenerator = new UrlKeyGenerator();

        configBuilder.diskCacheFileNameGenerator(fileNameGenerator);

        // 限制硬盘缓存的最大值
        // 104 857 600 bytes (100 MiB) of disk cache.
        configBuilder.diskCacheSize(100 * 1024 * 1024);


        configBuilder.tasksProcessingOrder(QueueProcessingType.FIFO);
        // Decoded bitmaps kept in memory are limited to 800 by 800 pixels.
        configBuilder.memoryCacheExtraOptions(800, 800);
        // Entries are evicted by LRU within memorySize and also expire through LimitedAgeMemoryCache,
        // with lookups going through UrlNormalizingCache first.
        UrlNormalizingCache imageCache = new UrlNormalizingCache(new LimitedAgeMemoryCache(new LruMemoryCache(memorySize), 60L));
        configBuilder.memoryCache(imageCache);
        // Debug logging is turned on unconditionally, not only in debug builds.
        configBuilder.writeDebugLogs();
        ImageLoader.getInstance().init(configBuilder.build());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onTerminate() {
        // Shuts down the Fresco pipeline built in initFresco when the process terminates.
        Fresco.shutDown();
        if (NetworkPerfLogActor.getInstance() != null){
            NetworkPerfLogActor.getInstance();
        }
    }

    public RefWatcher getRefWatcher() {
        return refWatcher;
    }
}
