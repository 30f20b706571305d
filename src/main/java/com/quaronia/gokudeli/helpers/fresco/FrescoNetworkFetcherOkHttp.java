/*
 * Downloads images for Fresco's pipeline with OkHttp on a fixed pool of worker threads. fetch only
 * queues the work. fetchWithOkHttp then rewrites the URI from a DNSSwitchManager record, sends an
 * uncached request whose Host header keeps the record's domain, registers a cancel hook and runs
 * the call synchronously. It either streams the body to the callback or routes the error through
 * handleException. Non-200 responses, timeouts and 200 responses with a non-image body report the
 * host to DNSSwitchManager.
 */
package com.quaronia.gokudeli.helpers.fresco;

import android.net.Uri;
import android.support.annotation.MainThread;
import android.util.Log;

import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.common.logging.FLog;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.quaronia.common.network.dns.DNSRecord;
import com.quaronia.common.network.dns.DNSSwitchManager;
import com.quaronia.gokudeli.base.app.GoKuApplication;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.AppLogger;
import unnamed.ConfigStore;
import unnamed.ErrorReporter;
import unnamed.Logger;
import unnamed.NamedThreadFactory2;
import unnamed.NetworkTask;
import unnamed.NetworkUtils;
import unnamed.TaskExecutor;

public class FrescoNetworkFetcherOkHttp extends BaseNetworkFetcher<FetchState> {
    private static final String TAG = "FrescoNetworkFetcherOkHttp";

    /**
     * At most three fetches run at once; further ones wait in the fixed pool's queue.
     */
    private static final int NUM_NETWORK_THREADS = 3;
    private static final int HTTP_OK = 200;

    private final Executor mExecutor;
    private final OkHttpClient mOkHttpClient;
    /**
     * Static, so one init call serves every instance; while it is null, the proxy lookup in
     * fetchWithOkHttp is skipped.
     */
    private static NetworkTask.ProxyProvider settingCallback;
    /**
     * The client is built with the user agent that ConfigStore returns for the application
     * context.
     */
    public FrescoNetworkFetcherOkHttp(String userAgent) {
        mExecutor = Executors.newFixedThreadPool(
                NUM_NETWORK_THREADS,
                new NamedThreadFactory2("fresco-okhttp"));

        mOkHttpClient = NetworkUtils.newHttpClient(GoKuApplication.getApplication(), ConfigStore.getUserAgent(GoKuApplication.getApplication()));
    }

    /**
     * A later call replaces the provider for all instances, including fetches already queued.
     */
    public static void init(NetworkTask.ProxyProvider callback) {
        settingCallback = callback;
    }

    @Override
    public FetchState createFetchState(
            Consumer<EncodedImage> consumer,
            ProducerContext context) {
        return new FetchState(consumer, context);
    }

    /**
     * Returns at once; the blocking download runs on a pool thread, so callbacks arrive off the
     * caller's thread.
     */
    @Override
    public void fetch(final FetchState fetchState, final NetworkFetcher.Callback callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                fetchWithOkHttp(fetchState, callback);
            }
        });
    }

    private void fetchWithOkHttp(final FetchState fetchState, final NetworkFetcher.Callback callback) {
        final Uri uri = fetchState.getUri();
        final long startTimeMs = System.currentTimeMillis();
        // The record supplies both the rewritten URI and the original domain used as the Host
        // header below.
        final DNSRecord record = DNSSwitchManager.getInstance().lookup(uri.getHost());
        Uri finalUri = DNSSwitchManager.getInstance().rewriteUri(record, uri);
        Request request = null;
        // Any failure here, for example OkHttp rejecting a malformed URL, is reported and sent to
        // onFailure; request then stays null, so the next check ends the method.
        try {
            request = new Request.Builder()
                    .cacheControl(new CacheControl.Builder().noStore().build())
                    .url(finalUri.toString())
                        .header("Host", record.domain)
                    .build();
        } catch (Throwable t) {
            ErrorReporter.report(t);
            AppLogger.logException(t);
            callback.onFailure(t);
        }

        if (request == null) return;
        Logger.debug(TAG, "fetch " + finalUri.toString() + " record is: " + record.toString());
        // Only logs the proxy address the provider would pick for this URI and does not change the
        // request. Any exception, such as a non-socket address failing the cast, is reported and
        // the fetch continues.
        try {
            if (settingCallback != null) {
                Proxy proxy = settingCallback.getProxy(finalUri);
                if (proxy != null) {
                    InetSocketAddress proxyAddress = ((InetSocketAddress) proxy.address());
                    AppLogger.log(Log.VERBOSE, TAG, "MAA host: "
                            + proxyAddress.getHostName() + " port: "
                            + proxyAddress.getPort() + " domain: " + finalUri.getHost());
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            AppLogger.logException(e);
        }

        final Call call = mOkHttpClient.newCall(request);

        // Fresco requests cancellation on the main thread, so call.cancel is moved to a background
        // task; the cancelled execute then throws, and handleException turns it into
        // onCancellation.
        try {
            fetchState.getContext().addCallbacks(
                    new BaseProducerContextCallbacks() {
                        @MainThread
                        @Override
                        public void onCancellationRequested() {
                            TaskExecutor.executeInBackground(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        call.cancel();
                                    } catch (Exception ex) {
                                        ErrorReporter.report(ex);
                                    }
                                }
                            });
                        }
                    });
        } catch (Exception ex) {
            ErrorReporter.report(ex);
            AppLogger.logException(ex);
        }

        Response response = null;
        // Both times start out equal so that handleException still gets values when execute throws
        // before requestEndTime is updated.
        long requestStartTime = System.currentTimeMillis();
        long requestEndTime = System.currentTimeMillis();
        ResponseBody body = null;
        try {
            response = call.execute();
            requestEndTime = System.currentTimeMillis();
            body = response.body();
            int code = response.code();
            // The non-image check runs only on 200, and such a response is still streamed to the
            // callback. Example: a 200 with text/html reports and logs the host but still reaches
            // onResponse.
            if (code == HTTP_OK && isRequestKidnapped(request, body)) {
                DNSSwitchManager.getInstance().reportHost(finalUri.getHost());
                DNSSwitchManager.logDnsError("FrescoNetworkFetcherOkHttp_isRequestKidnapped", record, new Exception("RequestKidnapped"));
            }

            // OkHttp gives -1 when the length is unknown; it is clamped to 0 before the int cast
            // passed to onResponse.
            long contentLength = body.contentLength();
            if (contentLength < 0) {
                contentLength = 0;
            }

            // Non-200 codes such as 404 report the host and fail with a bare IOException. On 200,
            // onResponse must finish reading before it returns, because the finally block closes
            // the body. Exceptions it throws are caught below like network errors.
            if (code != HTTP_OK) {
                AppLogger.log(Log.ERROR, TAG,
                        "Not Ok " + response.code() + " " + finalUri.toString() + " " + uri.toString());
                DNSSwitchManager.getInstance().reportHost(finalUri.getHost());
                handleException(requestStartTime, requestEndTime, uri, request, response, record, call, new IOException(), callback);
            } else {
                // 流的方式读取的结果
                callback.onResponse(body.byteStream(), (int) contentLength);
            }
        } catch (SocketTimeoutException se) {
            DNSSwitchManager.getInstance().reportHost(finalUri.getHost());
            handleException(requestStartTime, requestEndTime, uri, request, response, record, call, se, callback);
            DNSSwitchManager.logDnsError("FrescoNetworkFetcherOkHttp_SocketTimeoutException", record, se);
        } catch (FileNotFoundException fe) {
            DNSSwitchManager.getInstance().reportHost(finalUri.getHost());
            handleException(requestStartTime, requestEndTime, uri, request, response, record, call, fe, callback);
            DNSSwitchManager.logDnsError("FrescoNetworkFetcherOkHttp_FileNotFoundException", record, fe);
        } catch (IOException ie) {
            // Other I/O errors report the host only when their message mentions a timeout.
            if (ie.getMessage() != null && ie.getMessage().contains("timeout")) {
                DNSSwitchManager.getInstance().reportHost(finalUri.getHost());
            }
            handleException(requestStartTime, requestEndTime, uri, request, response, record, call, ie, callback);
            DNSSwitchManager.logDnsError("FrescoNetworkFetcherOkHttp_IOException", record, ie);
        } catch (Exception e) {
            AppLogger.logException(e);
            handleException(requestStartTime, requestEndTime, uri, request, response, record, call, e, callback);
        } finally {
            if (body != null) {
                try {
                    body.close();
                } catch (Exception e) {
                    FLog.w(TAG, "Exception when closing response body", e);
                }
            }
        }
    }

    /**
     * Reports the exception, then calls onCancellation if the call was cancelled through the hook
     * above, and onFailure with the exception otherwise.
     */
    private static void handleException(
            final long fetchStartTimeMs,
            final long responseTimeMs,
            Uri uri,
            Request request,
            Response response,
            DNSRecord record,
            Call call,
            final Exception e,
            final NetworkFetcher.Callback callback) {
        ErrorReporter.report(e);
        if (call.isCanceled()) {
            callback.onCancellation();
        } else {
            callback.onFailure(e);
        }
    }

    // 检测HTTP请求内容是否被劫持
    private static boolean isRequestKidnapped(Request request, ResponseBody body) {
        boolean kidnapped = false;
        if (body != null) {
            try {
                // Any body whose top-level MIME type is not image, e.g. text/html, counts as
                // hijacked. A missing content type throws inside the try, is reported, and leaves
                // the result false.
                MediaType mediaType = body.contentType();
                if (!mediaType.type().equals("image")) {
                    kidnapped = true;
                }
                if (kidnapped) {
                    AppLogger.log(Log.VERBOSE, TAG, String.format("request: %s header: %s mediaType: %s", request.toString(), request.headers().toString(), mediaType.toString()));
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
        return kidnapped;
    }
}
