/*
 * Sends one HTTP request through OkHttp and hands the result to an AsyncNetworkListener. The
 * constructor turns a URL and an optional JSON payload into a GET or POST request, and execute
 * wraps it in a RequestRunnable. That runnable is moved to a background thread if called on the
 * main thread, or runs inline otherwise. The runnable reuses one static OkHttpClient, rebuilt when
 * the per-task params change, and rewrites the host through DNSSwitchManager. It times the call,
 * sometimes logs the timings, and reports failing hosts. ResponseDispatcher then calls onComplete
 * or onError, on the main thread unless the listener's onComplete is marked for a worker thread.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.exceptions.EmptyResponseException;
import com.quaronia.common.network.AsyncNetworkListener;
import com.quaronia.common.network.dns.DNSRecord;
import com.quaronia.common.network.dns.DNSSwitchManager;
import com.quaronia.common.utils.HttpExceptionWatchdog;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class AsyncHttpTaskOKHttp implements NetworkTask {

    /**
     * Content type given to every POST body; GET requests carry no body.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    private static Random random = new Random();

    /**
     * Percentage of calls whose timings are sent as an analytics event; shouldLogPerformance
     * overwrites it from config on every call.
     */
    private static int performanceLogRate = 5;

    /**
     * Shared by all tasks and must be set before any task is constructed: newRequestBuilder reads
     * its Context, and a null value throws inside the constructor's try, leaving request null so
     * execute does nothing.
     */
    private static ProxyProvider environment;

    /**
     * Built on the first buildClient call and handed, with sslSocketFactory, to every client built
     * after it.
     */
    private static volatile X509TrustManager trustManager = null;

    private static volatile SSLSocketFactory sslSocketFactory = null;


    /**
     * An empty url makes execute return without sending anything.
     */
    private String url = "";

    /**
     * Stays null when building the request threw, for example on a malformed URL.
     */
    private Request request = null;

    private AsyncNetworkListener listener;

    /**
     * Optional per-task timeout overrides, read by buildClient; a change in this map is what
     * triggers a client rebuild.
     */
    private Map<String, Object> params;

    public static void setEnvironment(ProxyProvider environment) {
        AsyncHttpTaskOKHttp.environment = environment;
    }

    /**
     * A null or empty payload gives a GET, anything else a POST with the payload as a JSON body.
     * Build errors are reported and logged rather than thrown.
     */
    public AsyncHttpTaskOKHttp(String url, String payload) {
        this.url = url;
        try {
            if (TextUtils.isEmpty(payload)) {
                this.request = buildGetRequest();
            } else {
                this.request = buildPostRequest(payload);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            AppLogger.logException(e);
        }
    }

    public AsyncHttpTaskOKHttp(String url, String payload, Map<String, Object> params) {
        this.url = url;
        this.params = params;
        try {
            if (TextUtils.isEmpty(payload)) {
                this.request = buildGetRequest();
            } else {
                this.request = buildPostRequest(payload);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            AppLogger.logException(e);
        }
    }

    /**
     * Logs the URL and the whole body at debug level before building.
     */
    private Request buildPostRequest(String postText) throws Exception {
        AppLogger.log(Log.DEBUG, "AsyncHttpTaskOKHttp", String.format("[%s] >>>>>> POST >>>>>> %s", url, postText));
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, postText);
        return newRequestBuilder().post(body).build();
    }

    private Request buildGetRequest() throws Exception {
        AppLogger.log(Log.DEBUG, "AsyncHttpTaskOKHttp", String.format("[%s] >>>>>> GET >>>>>>", url));
        return newRequestBuilder().get().build();
    }

    /**
     * Every request carries the user agent from ConfigStore for the environment's Context; url()
     * throws on a URL okhttp cannot parse.
     */
    private Request.Builder newRequestBuilder() throws Exception {
        return NetworkUtils.newRequestBuilder(ConfigStore.getUserAgent(environment.getContext())).url(url);
    }

    @Override
    public final void setListener(AsyncNetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public final void execute() {
        // Guards against both a missing URL and a constructor that failed to build the request.
        if (url.isEmpty() || request == null) {
            return;
        }
        // The runnable captures the request, listener, environment and params as they are now.
        RequestRunnable command = new RequestRunnable(request, listener, environment, params);
        // On a worker thread the call runs inline, so execute blocks until the listener has been
        // called or dispatch has been posted.
        if (AppUtils.isMainThread()) {
            TaskExecutor.executeInBackground(command);
        } else {
            command.run();
        }
    }

    /**
     * Everything is captured when the task is created, so calling setListener after execute does
     * not affect a request already started.
     */
    static final class RequestRunnable implements Runnable {

        private final Request request;
        private final AsyncNetworkListener listener;
        private final ProxyProvider environment;
        /**
         * Bound to this request's host, but only installed when a client is built from scratch;
         * rebuilt clients keep the first verifier.
         */
        private final HostnameVerifier hostnameVerifier;
        private final Map<String, Object> params;

        /**
         * One client for every task. It is rebuilt when params differ from sharedParams by equals:
         * null then {connect:5000} rebuilds, and a later null rebuilds again because
         * sharedParams.equals(null) is false.
         */
        private static volatile OkHttpClient sharedClient = null;
        private static volatile Map<String, Object> sharedParams = null;


        RequestRunnable(Request request, AsyncNetworkListener listener, ProxyProvider environment, Map<String, Object> params) {
            this.request = request;
            this.listener = listener;
            this.environment = environment;
            this.hostnameVerifier = new SslUtils.DomainHostnameVerifier(request.url().host());
            this.params = params;
        }

        @Override
        public final void run() {
            if (sharedClient == null || ((sharedParams != null && !sharedParams.equals(params)) || (sharedParams == null && params != null))) {
                try {
                    // If building throws, sharedClient and sharedParams keep their old values, so
                    // the next run tries again.
                    sharedClient = buildClient(environment.getContext(), sharedClient, hostnameVerifier, params);
                    sharedParams = params;
                } catch (Throwable e) {
                    ErrorReporter.report(e);
                }
            }

            // ts first times the DNS lookup and is reset below to time the call itself.
            long ts = System.currentTimeMillis();
            Uri oldUri = Uri.parse(request.url().toString());

            DNSRecord record = DNSSwitchManager.getInstance().lookup(oldUri.getHost());
            // rewriteUri may swap the host for one chosen by the DNS record; the rest of the URI
            // is kept.
            Uri newUri = DNSSwitchManager.getInstance().rewriteUri(record, oldUri);
            long dnsSwitchTime = System.currentTimeMillis() - ts;

            int statusCode = 0;
            String statusMessage = "";
            ContentType contentType = null;
            InputStream content = null;

            try {
                // The request goes to the rewritten address, but the Host header keeps the
                // original hostname.
                Request rewriteRequest = request.newBuilder().url(newUri.toString()).header("Host", oldUri.getHost()).build();

                String proxyDesc = "DIRECT";
                if (environment != null) {
                    // The proxy is only used for the log line; its address is cast to
                    // InetSocketAddress.
                    Proxy proxy = environment.getProxy(newUri);
                    if (proxy != null) {
                        proxyDesc = ((InetSocketAddress) proxy.address()).toString();
                    }
                }
                AppLogger.log(Log.DEBUG, "AsyncHttpTaskOKHttp", String.format("[%s] >>>>>> REWRITE [proxy:%s] >>>>>> [%s]",
                        oldUri.getHost(), proxyDesc, newUri.getHost()));

                ts = System.currentTimeMillis();

                // Blocking call on the shared client; network and TLS failures surface as the
                // exceptions caught below.
                Response response = sharedClient.newCall(rewriteRequest).execute();

                // Phase timings come from the response's own timestamps, which okhttp keeps for
                // the request sent and the response headers received: connect runs from the call
                // to sending, wait until the headers, recv until now; sending itself is not timed.
                long conTime = response.sentRequestAtMillis() - ts;
                long sendTime = 0;
                long waitTime = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
                long recvTime = System.currentTimeMillis() - response.receivedResponseAtMillis();
                // Example: ts=1000, sent=1040, headers=1100, now=1130 gives con 40, wait 60, recv
                // 30, span 100 (con plus wait) and a logged total of 130.
                long spanTime = response.receivedResponseAtMillis() - ts;

                Context context = environment.getContext();
                // Sampled, so with the default rate only about one call in twenty is recorded.
                if (shouldLogPerformance()) {
                    try {
                        String host = newUri.getHost();
                        String protocol = newUri.getScheme();
                        String path = newUri.getPath();

                        // Stored coordinates, empty strings if none are saved.
                        String longitude = PrefsHelper.getString("longitude", "");
                        String latitude = PrefsHelper.getString("latitude", "");

                        Map<String, String> properties = new HashMap<>();
                        properties.put("api", path);
                        properties.put("protocol", protocol);
                        properties.put("host", host);
                        properties.put("span", String.valueOf(spanTime));
                        properties.put("start_ts", String.valueOf(ts));
                        properties.put("long", longitude);
                        properties.put("lat", latitude);

                        properties.put("dns_time", String.valueOf(dnsSwitchTime));
                        properties.put("conn_time", String.valueOf(conTime));
                        properties.put("send_time", String.valueOf(sendTime));
                        properties.put("wait_time", String.valueOf(waitTime));
                        properties.put("recv_time", String.valueOf(recvTime));

                        // Any failure while building or sending the event is swallowed so it
                        // cannot affect the response.
                        NiceLogAgent.logEvent(context, "app_call_api", 2, properties);

                    } catch (Exception e) {
                    }
                }

                Logger.debug("AsyncHttpTaskOKHttp", "logApiRequest now = " + System.currentTimeMillis()
                        + ";\tdnsSwitchTime=" + dnsSwitchTime
                        + ";\tconTime=" + conTime
                        + ";\tsendTime=" + sendTime
                        + ";\twaitTime=" + waitTime
                        + ";\trecvTime=" + recvTime
                        + ";\tspanTime=" + spanTime
                        + ";\ttotalTime=" + (conTime + sendTime + waitTime + recvTime));

                // statusCode, contentType and content are only set here, so a failure before this
                // point leaves 0 and nulls for the dispatcher.
                statusCode = response.code();
                statusMessage = response.message();
                MediaType mediaType = response.body().contentType();
                contentType = (mediaType == null) ? null : ContentType.parse(mediaType.toString());
                // The body stream is left open and passed on; the listener is the one that reads
                // it.
                content = response.body().byteStream();

                // non-success cases
                if (statusCode != 200) {
                    // Every non-200 code, including 204 and redirects left unfollowed, marks the
                    // rewritten host as failing.
                    DNSSwitchManager.getInstance().reportHost(newUri.getHost());
                }

                //success or failed case
                if (!request.method().equals("HEAD")) {
                    // HEAD requests never reach the listener in any branch.
                    try {
                        final ResponseDispatcher command = new ResponseDispatcher(oldUri.toString(), statusCode, statusMessage, contentType, content, listener);
                        // Reflection finds onComplete(Request2, Response2) on the listener's
                        // runtime class. If WorkerThreadChecker approves it, the dispatcher runs
                        // on this thread; otherwise it is posted to the main thread. A missing
                        // method throws, is reported, and the listener is not called.
                        if (listener != null && WorkerThreadChecker.isWorkerThread(listener.getClass().getMethod("onComplete", Request2.class, Response2.class))) {
                            command.run();
                        } else {
                            TaskExecutor.executeOnMainThread(command);
                        }
                    } catch (Throwable e) {
                        ErrorReporter.report(e);
                    }
                }
            } catch (SSLHandshakeException e) {
                // Handshake failures do not report the host. With no response, the dispatcher sees
                // status 0 and a null stream and sends EmptyResponseException.
                AppLogger.logException(e.getCause());
                AppLogger.logException(e);

                //success or failed case
                if (!request.method().equals("HEAD")) {
                    try {
                        final ResponseDispatcher command = new ResponseDispatcher(oldUri.toString(), statusCode, statusMessage, contentType, content, listener);
                        if (listener != null && WorkerThreadChecker.isWorkerThread(listener.getClass().getMethod("onComplete", Request2.class, Response2.class))) {
                            command.run();
                        } else {
                            TaskExecutor.executeOnMainThread(command);
                        }
                    } catch (Throwable ex) {
                        ErrorReporter.report(ex);
                    }
                }
            } catch (AssertionError e) {
                // Reported like other errors but without marking the host.
                ErrorReporter.report(e);
                //success or failed case
                if (!request.method().equals("HEAD")) {
                    try {
                        final ResponseDispatcher command = new ResponseDispatcher(oldUri.toString(), statusCode, statusMessage, contentType, content, listener);
                        if (listener != null && WorkerThreadChecker.isWorkerThread(listener.getClass().getMethod("onComplete", Request2.class, Response2.class))) {
                            command.run();
                        } else {
                            TaskExecutor.executeOnMainThread(command);
                        }
                    } catch (Throwable ex) {
                        ErrorReporter.report(ex);
                    }
                }
            } catch (Exception e) {
                // Timeouts and other I/O errors mark the rewritten host as failing; if thrown
                // after the status was read, the dispatcher gets those partial values.
                DNSSwitchManager.getInstance().reportHost(newUri.getHost());
                ErrorReporter.report(e);
                AppLogger.logException(e);

                //success or failed case
                if (!request.method().equals("HEAD")) {
                    try {
                        final ResponseDispatcher command = new ResponseDispatcher(oldUri.toString(), statusCode, statusMessage, contentType, content, listener);
                        if (listener != null && WorkerThreadChecker.isWorkerThread(listener.getClass().getMethod("onComplete", Request2.class, Response2.class))) {
                            command.run();
                        } else {
                            TaskExecutor.executeOnMainThread(command);
                        }
                    } catch (Throwable ex) {
                        ErrorReporter.report(ex);
                    }
                }
            } catch (Throwable e) {
                // other errors: still notify the listener, then rethrow
                if (!request.method().equals("HEAD")) {
                    try {
                        final ResponseDispatcher command = new ResponseDispatcher(oldUri.toString(), statusCode, statusMessage, contentType, content, listener);
                        if (listener != null && WorkerThreadChecker.isWorkerThread(listener.getClass().getMethod("onComplete", Request2.class, Response2.class))) {
                            command.run();
                        } else {
                            TaskExecutor.executeOnMainThread(command);
                        }
                    } catch (Throwable ex) {
                        ErrorReporter.report(ex);
                    }
                }
                // Rethrown only after the listener has been scheduled; inline runs pass it to the
                // caller of execute.
                throw e;
            }
        }
    }


    /**
     * Timeouts are in milliseconds from NetworkUtils. A param overrides one only when it is above
     * 1000: 800 is ignored, 5000 is used. Each value must be an Integer; any other type throws, is
     * reported, and the remaining overrides are skipped.
     */
    private static OkHttpClient buildClient(Context context, OkHttpClient client, HostnameVerifier hostnameVerifier, final Map<String, Object> params) {
        int connectTimeout = NetworkUtils.getConnectTimeout(context);
        int writeTimeout = NetworkUtils.getWriteTimeout(context);
        int readTimeout = NetworkUtils.getWriteTimeout(context);

        if (params != null) {
            try {
                if (params.containsKey("key_config_connect_timeout")) {
                    final int timeout = (int) params.get("key_config_connect_timeout");
                    if (timeout > 1000) {
                        connectTimeout = timeout;
                    }
                }

                if (params.containsKey("key_config_read_timeout")) {
                    final int timeout = (int) params.get("key_config_read_timeout");
                    if (timeout > 1000) {
                        readTimeout = timeout;
                    }
                }

                if (params.containsKey("key_config_write_timeout")) {
                    final int timeout = (int) params.get("key_config_write_timeout");
                    if (timeout > 1000) {
                        writeTimeout = timeout;
                    }
                }
            } catch (Exception ignore) {
                ErrorReporter.report(ignore);
            }
        }


        // newBuilder keeps the existing client's interceptors, verifier, connection pool and
        // dispatcher. The network interceptor and hostname verifier are added only when no client
        // exists yet.
        OkHttpClient.Builder builder = (client != null) ?
                client.newBuilder() :
                new OkHttpClient.Builder()
                        .addNetworkInterceptor(new NetworkInterceptor(ConfigStore.getUserAgent(context)))
                        .hostnameVerifier(hostnameVerifier);
        builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS);


        if (trustManager == null) {
            trustManager = SslUtils.wrapTrustManager(SslUtils.getDefaultTrustManager());
        }
        // Built once. If the TLS context built from trustManager fails, the factory from the
        // default trust manager above stays in use.
        if (sslSocketFactory == null) {
            // 用默认的系统的TrustManager
            sslSocketFactory = SslUtils.createSocketFactory(SslUtils.getDefaultTrustManager());

            // 用包装后的TrustManager重新创建TLS的SocketFactory
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                sslSocketFactory = sslContext.getSocketFactory();
            } catch (Throwable e) {
                ErrorReporter.report(e);
                AppLogger.logException(e);
            }
        }
        // Every client gets the same static factory and trust manager pair.
        return builder.sslSocketFactory(sslSocketFactory, trustManager).build();
    }

    /**
     * With rate r below 100, nextInt(100)%100+1 gives 1 to 100 and logging happens when it is at
     * most r. So r=5 logs 5% of calls, r≥100 logs all and r≤0 none. A config value that is not an
     * Integer throws, is swallowed, and gives false.
     */
    private static boolean shouldLogPerformance() {
        boolean shouldLog = false;
        try {
            performanceLogRate = (Integer) ConfigCache.get("key_api_performance_log_rate", 5);
            if (performanceLogRate >= 100) {
                shouldLog = true;
            } else {
                int i = random.nextInt(100);
                i = i % 100 + 1;
                shouldLog = (i > 0 && i <= performanceLogRate);
            }
        } catch (Exception e) {
        }
        return shouldLog;
    }

    /**
     * Holds a snapshot of one call's outcome; run picks onComplete or onError from it.
     */
    static final class ResponseDispatcher implements Runnable {

        private String url;
        private int statusCode;
        private String message;
        private ContentType contentType;
        private InputStream stream;
        private AsyncNetworkListener listener;


        public ResponseDispatcher(String url, int statusCode, String message, ContentType contentType, InputStream stream, AsyncNetworkListener listener) {
            this.url = url;
            this.stream = stream;
            this.statusCode = statusCode;
            this.message = message;
            this.contentType = contentType;
            this.listener = listener;
        }

        @Override
        public final void run() {
            try {
                // Any status other than 200 goes to the watchdog first, even when a body follows
                // and onComplete is called.
                if (statusCode != 200) {
                    HttpExceptionWatchdog.report(new Exception(statusCode + " " + ((message == null) ? "" : message)));
                }

                // A non-null stream means a response arrived, whatever its status, so a 404 with a
                // body reaches onComplete with statusCode 404.
                if (stream != null) { //success
                    if (listener != null) {
                        // Request2 is rebuilt from the original, pre-rewrite URL only; method and
                        // headers are not carried over.
                        Request2 request = Request2.builder().uri(Uri.parse(url)).build();
                        Response2 response = Response2.builder()
                                .stream(stream)
                                .statusCode(statusCode)
                                .mediaType(contentType)
                                .build();
                        listener.onComplete(request, response);

                    }
                } else { //failed
                    if (listener != null) {
                        // Status 0 means no response was ever received, as when the call threw
                        // before reading one.
                        if (statusCode == 0) { //empty response
                            AppLogger.log(Log.DEBUG, "AsyncHttpTaskOKHttp", String.format("Empty Response url:%s", url));
                            listener.onError(new EmptyResponseException(url));
                        } else {
                            String error = url + " " + statusCode + " " + ((message == null) ? "" : message);
                            listener.onError(new Exception(error));
                        }
                    }
                }
            } catch (Exception e) {
                // An exception thrown by onComplete itself also lands here and is passed to
                // onError, so one listener can receive both callbacks.
                ErrorReporter.report(e);
                AppLogger.logException(e);
                if (listener != null) {
                    listener.onError(e);
                }
            }
        }


    }
}
