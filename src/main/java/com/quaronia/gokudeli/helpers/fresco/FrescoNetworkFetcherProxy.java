package com.quaronia.gokudeli.helpers.fresco;

import android.text.TextUtils;

import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.Consumer;
import com.quaronia.common.utils.HttpExceptionWatchdog;

import java.lang.reflect.Constructor;

import unnamed.ClassCache;
import unnamed.ErrorReporter;
import unnamed.FetchedImage;
import unnamed.ImageNetworkFetcher;
import unnamed.Logger;
import unnamed.NetworkFetchState;
import unnamed.RequestContext;

public class FrescoNetworkFetcherProxy extends BaseNetworkFetcher<NetworkFetchState> {
    private static final String TAG = "FrescoNetworkFetcherPro";

    private String userAgent;
    private String realNetworkFetcherClass = "";
    private BaseNetworkFetcher<NetworkFetchState> realNetworkFetcher;

    public FrescoNetworkFetcherProxy(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public NetworkFetchState createFetchState(
            Consumer<FetchedImage> consumer,
            RequestContext context) {
        return new NetworkFetchState(consumer, context);
    }

    @Override
    public void fetch(final NetworkFetchState fetchState, final ImageNetworkFetcher.Callback callback) {
        ImageNetworkFetcher<NetworkFetchState> classKey = getFetcher();
        classKey.fetch(fetchState, callback);
    }

    /**
     * Uses the OkHttp fetcher when the watchdog status is OUT and the URLConnection fetcher
     * otherwise. A new fetcher is built only when that choice changes. Synchronized so that
     * concurrent fetches never build two instances. Each target class needs a public constructor
     * that takes the user-agent String.
     */
    private synchronized ImageNetworkFetcher<NetworkFetchState> getFetcher() {
        String classKey;
        if (HttpExceptionWatchdog.getWhiteListStatus() == HttpExceptionWatchdog.WhiteListStatus.OUT) {
            classKey = FrescoNetworkFetcherOkHttp.class.getName();
        } else {
            classKey = FrescoNetworkFetcherUrlConnection.class.getName();
        }
        if (TextUtils.equals(classKey, realNetworkFetcherClass)) {
            return realNetworkFetcher;
        }
        Logger.error(TAG, "GOING TO FUCK THIS WORLD w/ " + classKey);
        realNetworkFetcherClass = classKey;
        try {
            Class networkFetcherClass = ClassCache.classForName(realNetworkFetcherClass);
            Constructor c = networkFetcherClass.getConstructor(String.class);
            realNetworkFetcher = (BaseNetworkFetcher<NetworkFetchState>) c.newInstance(userAgent);
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
        return realNetworkFetcher;
    }
}
