/*
 * Downloads images for Fresco's pipeline with HttpURLConnection, running each fetch on a fixed
 * pool of three worker threads. A fetch may be sampled for performance logging, which puts a
 * pooled LogInfo into NetworkPerfLogActor's pending map under the original URI. The host is then
 * looked up through DNSSwitchManager and the URI rewritten, and the connection goes to the
 * rewritten URI with a Host header carrying the record's domain. A 200 response hands its stream
 * to the callback, while failures report the host. uploadLog completes the pending entry. The
 * proxy comes from a static ProxyProvider that init sets and that every instance shares.
 */
package com.quaronia.gokudeli.helpers.fresco;

import android.net.Uri;
import android.support.annotation.MainThread;
import android.util.Log;

import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.cdn.NetworkPerfLogActor;
import com.quaronia.common.network.dns.DNSRecord;
import com.quaronia.common.network.dns.DNSSwitchManager;
import com.quaronia.gokudeli.base.app.GoKuApplication;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.AppLogger;
import unnamed.Logger;
import unnamed.ErrorReporter;
import unnamed.NamedThreadFactory2;
import unnamed.NetworkTask.ProxyProvider;
import unnamed.NetworkUtils;
import unnamed.TaskExecutor;

public class FrescoNetworkFetcherUrlConnection extends BaseNetworkFetcher<FetchState> {
    private static final String TAG = "FrescoNetworkFetcherUrl";
    /**
     * Static and shared by all instances, set only through init; while it is null, fetch opens
     * connections with no proxy lookup.
     */
    private static ProxyProvider settingCallback;
    private final Executor mExecutor;
    private final String userAgent;
    private static final int NUM_NETWORK_THREADS = 3;
    private static final int HTTP_OK = 200;

    public FrescoNetworkFetcherUrlConnection(final String userAgent) {
        super();
        // Three named worker threads do the blocking network work, so fetch only queues a Runnable
        // and returns at once.
        this.mExecutor = Executors.newFixedThreadPool(NUM_NETWORK_THREADS, new NamedThreadFactory2("fresco-urlconn"));
        // A suffix is appended to the caller's agent, so "App/1" is sent as "App/1,
        // URLConnection".
        this.userAgent = userAgent + ", URLConnection";
    }

    public static void init(ProxyProvider settingCallback) {
        FrescoNetworkFetcherUrlConnection.settingCallback = settingCallback;
    }

    /**
     * Completes the LogInfo that fetch's sampling stored for originalUri's string and does nothing
     * when that URI was not sampled. It is called after the callback, and every exception it
     * throws is caught and reported, so logging cannot change the fetch outcome.
     */
    private static void uploadLog(final long beginTime, final long connectTime, final Uri originalUri, final Uri newUri, final DNSRecord record, final boolean success, final HttpURLConnection connection) {
        try {
            final String url = originalUri.toString();
            final NetworkPerfLogActor.LogInfo logInfo = NetworkPerfLogActor.getInstance().getLogInfo(url);
            if (logInfo != null) {
                // With no connection, size and status both log as 0; a length the server did not
                // send comes through as -1 here.
                logInfo.responseSize = ((connection != null) ? connection.getContentLength() : 0);
                logInfo.status = ((connection != null) ? connection.getResponseCode() : 0);
                logInfo.beginTime = beginTime;
                logInfo.connectTime = connectTime;
                logInfo.endTime = System.currentTimeMillis();
                final String ip = record.ip;
                logInfo.domain = record.domain;
                logInfo.path = originalUri.getPath();
                // When the record carries no IP, the domain is resolved now and dnsType becomes
                // "domain"; otherwise the record's IP is logged and dnsType is "ip".
                logInfo.ip = (DNSSwitchManager.isRecordIpEmpty(record) ? DNSSwitchManager.resolveIp(record.domain) : ip);
                logInfo.success = success;
                // An error text is kept only for a non-200 status that has a message, e.g. 404
                // with "Not Found"; a 200 stores an empty string.
                if (logInfo.status != HTTP_OK && connection != null && connection.getResponseMessage() != null) {
                    logInfo.error = connection.getResponseMessage();
                } else {
                    logInfo.error = "";
                }
                logInfo.dnsType = (DNSSwitchManager.isRecordIpEmpty(record) ? "domain" : "ip");
                // The entry is stored back under the same key before the notify task is queued, so
                // the task finds the completed entry.
                NetworkPerfLogActor.getInstance().pendingLogs.put(url, logInfo);
                final NetworkPerfLogActor actor = NetworkPerfLogActor.getInstance();
                NiceLogAgent.execute(new NetworkPerfLogActor.NotifyListenerTask(actor, url));
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public FetchState createFetchState(final Consumer<EncodedImage> consumer, final ProducerContext producerContext) {
        return new FetchState(consumer, producerContext);
    }

    @Override
    public void fetch(final FetchState fetchState, final NetworkFetcher.Callback callback) {
        // All work runs on the pool, so the callback is invoked from a worker thread and never
        // from the caller's thread.
        this.mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Uri uri = fetchState.getUri();
                final long currentTimeMillis = System.currentTimeMillis();
                try {
                    // only a sampled share of requests is tracked for performance logging
                    if (currentTimeMillis % 100L < DNSSwitchManager.sampleRate) {
                        final NetworkPerfLogActor actor = NetworkPerfLogActor.getInstance();
                        NetworkPerfLogActor.LogInfo logInfo;
                        // A pooled LogInfo is reused when the pool exists and yields one;
                        // otherwise a new one is made.
                        if (actor.logInfoPool == null) {
                            logInfo = new NetworkPerfLogActor.LogInfo();
                        } else {
                            logInfo = actor.logInfoPool.obtain();
                            if (logInfo == null) {
                                logInfo = new NetworkPerfLogActor.LogInfo();
                            }
                        }
                        logInfo.url = uri.toString();
                        // Keyed by the original URI string, which is the key uploadLog looks up.
                        NetworkPerfLogActor.getInstance().pendingLogs.put(logInfo.url, logInfo);
                    }
                } catch (Throwable e1) {
                    ErrorReporter.report(e1);
                }

                final DNSRecord lookup = DNSSwitchManager.getInstance().lookup(uri.getHost());
                DNSSwitchManager.getInstance();
                final Uri rewriteUri = DNSSwitchManager.rewriteUri(lookup, uri);
                // beginTime is taken after the DNS lookup, so the lookup is outside the measured
                // span; connectTime stays equal to beginTime if no response code is read.
                final long beginTime = System.currentTimeMillis();
                long connectTime = beginTime;
                InputStream openStream = null;
                HttpURLConnection httpURLConnection = null;

                try {
                    // The proxy is chosen per rewritten URI, and a null answer falls back to the
                    // default connection.
                    Proxy proxy = null;
                    if (FrescoNetworkFetcherUrlConnection.settingCallback != null) {
                        proxy = FrescoNetworkFetcherUrlConnection.settingCallback.getProxy(rewriteUri);
                        final URL url = new URL(rewriteUri.toString());
                        httpURLConnection = (HttpURLConnection) ((proxy != null) ? url.openConnection(proxy) : url.openConnection());
                    } else {
                        final URL url2 = new URL(rewriteUri.toString());
                        httpURLConnection = (HttpURLConnection) url2.openConnection();
                    }
                    // An effectively final copy is needed for the anonymous cancellation callback
                    // below.
                    final HttpURLConnection httpURLConnection2 = httpURLConnection;
                    try {
                        // The cancel hook is marked for the main thread, so the disconnect is
                        // posted to a background task to keep network calls off it. A failure to
                        // register is reported and the fetch goes on without cancellation.
                        fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
                            @Override
                            @MainThread
                            public void onCancellationRequested() {
                                TaskExecutor.executeInBackground(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            httpURLConnection2.disconnect();
                                            Logger.error("FrescoNetworkFetcherUrl", "onCancel " + rewriteUri.toString());
                                        } catch (Exception e) {
                                            ErrorReporter.report(e);
                                        }
                                    }
                                });
                            }
                        });
                    } catch (Exception ex) {
                        ErrorReporter.report(ex);
                    }

                    final GoKuApplication application = GoKuApplication.getApplication();
                    // The Host header carries the looked-up domain whatever host the rewritten URI
                    // names.
                    httpURLConnection.setRequestProperty("Host", lookup.domain);
                    httpURLConnection.setRequestProperty("User-Agent", FrescoNetworkFetcherUrlConnection.this.userAgent);
                    httpURLConnection.setConnectTimeout(NetworkUtils.getConnectTimeout(application));
                    httpURLConnection.setReadTimeout(NetworkUtils.getWriteTimeout(application));
                    AppLogger.log(Log.VERBOSE, "FrescoNetworkFetcherUrl", "fetch " + rewriteUri.toString() + " " + uri.getHost());
                    httpURLConnection.connect();
                    // getResponseCode blocks until the status line arrives, so connectTime covers
                    // the connection and the response headers.
                    final int responseCode = httpURLConnection.getResponseCode();
                    connectTime = System.currentTimeMillis();
                    int responseLength = httpURLConnection.getContentLength();
                    // An unknown length of -1 is clamped to 0 before it is passed to the callback.
                    if (responseLength < 0) {
                        responseLength = 0;
                    }
                    // A 200 whose content is not an image reports the host and logs a DNS error,
                    // but the body is still delivered by the branch below.
                    if (responseCode == HTTP_OK && isRequestKidnapped(httpURLConnection)) {
                        DNSSwitchManager.getInstance();
                        DNSSwitchManager.reportHost(rewriteUri.getHost());
                        DNSSwitchManager.logDnsError("FrescoNetworkFetcherOkHttp_isRequestKidnapped", lookup, new Exception("RequestKidnapped"));
                    }
                    // Only 200 counts as success; any other code, such as 304 or 206, fails with a
                    // bare IOException and reports the host. onResponse must read the stream
                    // before it returns, because the finally block closes it.
                    if (responseCode == HTTP_OK) {
                        openStream = httpURLConnection.getInputStream();
                        callback.onResponse(openStream, responseLength);
                        uploadLog(beginTime, connectTime, uri, rewriteUri, lookup, true, httpURLConnection);
                    } else {
                        DNSSwitchManager.getInstance();
                        DNSSwitchManager.reportHost(rewriteUri.getHost());
                        callback.onFailure(new IOException());
                        uploadLog(beginTime, connectTime, uri, rewriteUri, lookup, false, httpURLConnection);
                    }
                } catch (final FileNotFoundException cause) {
                    DNSSwitchManager.getInstance();
                    DNSSwitchManager.reportHost(rewriteUri.getHost());
                    callback.onFailure(cause);
                    uploadLog(beginTime, connectTime, uri, rewriteUri, lookup, false, httpURLConnection);
                } catch (final SocketTimeoutException cause2) {
                    DNSSwitchManager.getInstance();
                    DNSSwitchManager.reportHost(rewriteUri.getHost());
                    callback.onFailure(cause2);
                    uploadLog(beginTime, connectTime, uri, rewriteUri, lookup, false, httpURLConnection);
                } catch (final Exception cause3) {
                    callback.onFailure(cause3);
                    uploadLog(beginTime, connectTime, uri, rewriteUri, lookup, false, httpURLConnection);
                } finally {
                    // When a stream was opened it is closed; otherwise the connection is
                    // disconnected, so each path releases the connection in one of these two ways.
                    if (openStream != null) {
                        try {
                            openStream.close();
                        } catch (Exception ex2) {
                            ErrorReporter.report(ex2);
                        }
                    } else if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            }
        });
    }

    // a successful response that is not an image is treated as a hijacked request
    private static boolean isRequestKidnapped(final HttpURLConnection httpURLConnection) {
        // Returns true when the content type does not contain "image": "image/webp" gives false,
        // while "text/html" gives true and is logged. If reading the type throws, as a missing
        // type does at contains, the error is reported and false is returned because b2 is still
        // false.
        boolean b = true;
        boolean b2 = false;
        try {
            final String contentType = httpURLConnection.getContentType();
            if (contentType.contains("image")) {
                b = false;
            }
            b2 = b;
            if (b) {
                AppLogger.log(Log.VERBOSE, "FrescoNetworkFetcherUrl", String.format("url: %s host: %s contentType: %s", httpURLConnection.getURL(), httpURLConnection.getRequestProperty("Host"), contentType));
            }
        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }
        return b2;
    }
}
