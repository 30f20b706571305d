/*
 * Sends each Fresco network fetch to one of two fetcher implementations, chosen on every call from
 * the HTTP exception watchdog's white-list status, so the transport can change while the app runs.
 * createFetchState builds a plain FetchState itself, and fetch hands the state and the callback to
 * whatever getFetcher returns.
 */
package com.quaronia.gokudeli.helpers.fresco;

import android.text.TextUtils;

import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.quaronia.common.utils.HttpExceptionWatchdog;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import unnamed.ClassCache;
import unnamed.ErrorReporter;
import unnamed.Logger;

public class FrescoNetworkFetcherProxy extends BaseNetworkFetcher<FetchState> {
    private static final String TAG = "FrescoNetworkFetcherPro";

    /**
     * Passed to the constructor of each delegate built in getFetcher.
     */
    private String userAgent;
    private String realNetworkFetcherClass = "";
    private BaseNetworkFetcher<FetchState> realNetworkFetcher;
    /**
     * Holds built delegates keyed by class name, so switching back reuses an instance; with only
     * two possible keys it holds at most two.
     */
    private final Map<String, BaseNetworkFetcher<FetchState>> fetchers = new HashMap<>();

    public FrescoNetworkFetcherProxy(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public FetchState createFetchState(
            Consumer<EncodedImage> consumer,
            ProducerContext context) {
        return new FetchState(consumer, context);
    }

    @Override
    public void fetch(final FetchState fetchState, final NetworkFetcher.Callback callback) {
        getFetcher().fetch(fetchState, callback);
    }

    /**
     * Uses the OkHttp fetcher when the watchdog status is OUT and the URLConnection fetcher
     * otherwise. A fetcher is built only the first time each choice is made and is reused afterwards. Synchronized so that
     * concurrent fetches never build two instances. Each target class needs a public constructor
     * that takes the user-agent String.
     */
    private synchronized NetworkFetcher<FetchState> getFetcher() {
        String classKey;
        if (HttpExceptionWatchdog.getWhiteListStatus() == HttpExceptionWatchdog.WhiteListStatus.OUT) {
            classKey = FrescoNetworkFetcherOkHttp.class.getName();
        } else {
            classKey = FrescoNetworkFetcherUrlConnection.class.getName();
        }
        // Fast path, taken when the choice has not changed since the last call.
        if (TextUtils.equals(classKey, realNetworkFetcherClass)) {
            return realNetworkFetcher;
        }
        Logger.error(TAG, "GOING TO FUCK THIS WORLD w/ " + classKey);
        realNetworkFetcherClass = classKey;
        BaseNetworkFetcher<FetchState> cached = fetchers.get(classKey);
        if (cached != null) {
            realNetworkFetcher = cached;
            return cached;
        }
        try {
            Class networkFetcherClass = ClassCache.classForName(realNetworkFetcherClass);
            Constructor c = networkFetcherClass.getConstructor(String.class);
            // If reflection or the constructor fails, the error is only reported and
            // realNetworkFetcher keeps its previous value, which is what gets returned.
            realNetworkFetcher = (BaseNetworkFetcher<FetchState>) c.newInstance(userAgent);
            fetchers.put(classKey, realNetworkFetcher);
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
        return realNetworkFetcher;
    }
}
