/*
 * Sends one HTTP GET or POST with HttpURLConnection and reports the outcome to an
 * AsyncNetworkListener. execute() runs a RequestRunnable in the background when called on the main
 * thread and inline otherwise. The runnable asks DNSSwitchManager for a possibly rewritten host,
 * applies the shared proxy provider and the timeouts, writes the body, samples timing for
 * analytics and unwraps a compressed stream. A ResponseDispatcher then turns the stream or the
 * failure into onComplete or onError, on the current thread or the main thread depending on the
 * listener's ThreadMode annotation. The static proxy provider must be set first, since its Context
 * is read on every request.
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

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class AsyncHttpTask implements NetworkTask {

    private String url = "";
    private String method = "POST";
    private String body = "";
    private AsyncNetworkListener listener;

    /**
     * Shared by every task; it also supplies the Context used for the User-Agent and for analytics
     * on each request.
     */
    private static ProxyProvider proxyProvider;

    /**
     * May be null; the request code reads only the two timeout entries from it, as Integer
     * milliseconds.
     */
    private Map<String, Object> headers;

    public static void setProxyProvider(ProxyProvider proxyProvider) {
        AsyncHttpTask.proxyProvider = proxyProvider;
    }

    /**
     * A null or empty body selects GET; any other body selects POST and is logged, which needs url
     * to be assigned first.
     */
    public AsyncHttpTask(String url, String body) {
        this.url = url;
        if (TextUtils.isEmpty(body)) {
            this.method = "GET";
        } else {
            this.method = "POST";
            this.body = logPostBody(body);

        }
    }

    public AsyncHttpTask(String url, String body, Map<String, Object> headers) {
        this.url = url;
        this.headers = headers;
        if (TextUtils.isEmpty(body)) {
            this.method = "GET";
        } else {
            this.method = "POST";
            this.body = logPostBody(body);
        }
    }

    private static Random random = new Random();

    /**
     * Percentage of requests whose timing goes to analytics; it is refreshed from ConfigCache on
     * every check and defaults to 5.
     */
    private static int performanceLogRate = 5;

    /**
     * Returns true with probability rate/100. A rate of 100 or more always samples; otherwise a
     * draw i from 1 to 100 samples when i is at most the rate, so rate 5 hits on draws 1 to 5. A
     * rate of zero or below never samples, and a non-Integer config value throws inside the try
     * and gives false.
     */
    private static boolean isPerformanceLogSampled() {
        boolean performanceLogSampled = false;
        try {
            performanceLogRate = (Integer) ConfigCache.get("key_api_performance_log_rate", 5);
            if (performanceLogRate >= 100) {
                performanceLogSampled = true;
            } else {
                int i = random.nextInt(100) % 100 + 1;
                if (i > 0 && i <= performanceLogRate) {
                    performanceLogSampled = true;
                }
            }
        } catch (Exception e) {
            // empty
        }
        return performanceLogSampled;
    }

    @Override
    public final void setListener(AsyncNetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public final void execute() {
        // An empty url makes execute a no-op, and the listener is never called.
        if (!url.isEmpty()) {
            RequestRunnable runnable = new RequestRunnable(url, body, method, listener, headers);
            // Network work may not run on the main thread, so it goes to the background executor
            // from there. On any other thread the request runs inline, and execute returns only
            // after the response was dispatched or posted.
            if (AppUtils.isMainThread()) {
                TaskExecutor.executeInBackground(runnable);
            } else {
                runnable.run();
            }
        }
    }

    private String logPostBody(String body) {
        AppLogger.log(Log.DEBUG, "AsyncHttpTaskUrlConnect", String.format("[%s] >>>>>> POST >>>>>> %s", url, body));
        return body;
    }

    /**
     * Carries the task's url, body, method, listener and headers as they were at execute time, so
     * a later setListener does not reach a request already in flight.
     */
    static final class RequestRunnable implements Runnable {

        private String url;
        private String body = "";
        private String method = "POST";
        private AsyncNetworkListener listener;
        private Map<String, Object> headers;

        RequestRunnable(String url, String body, String method, AsyncNetworkListener listener, Map<String, Object> headers) {
            this.url = url;
            this.body = body;
            this.method = method;
            this.listener = listener;
            this.headers = headers;
        }

        @Override
        public final void run() {

            // The original uri supplies the Host header, the hostname checked against the
            // certificate and the url given to the listener; saasUri is the address actually
            // connected to.
            final Uri uri = Uri.parse(url);

            // is and responseCode stay null and 0 if the request fails before a status arrives,
            // which ResponseDispatcher reports as an empty response.
            InputStream is = null;
            int responseCode = 0;
            String responseMessage = "";
            ContentType contentType = null;

            Exception exception;

            long requestStart = 0;

            // DNSSwitchManager may map the host to another one; reportHost later receives this
            // rewritten host whenever the status is not 200 or the request throws.
            DNSRecord record = DNSSwitchManager.getInstance().lookup(uri.getHost());
            Uri saasUri = DNSSwitchManager.getInstance().rewriteUri(record, uri);

            try {
                HttpURLConnection urlConnection;

                try {

                    Proxy proxy = null;
                    if (proxyProvider != null) {
                        // 代理地址
                        proxy = proxyProvider.getProxy(saasUri);
                    }

                    URL backendUrl = new URL(saasUri.toString());

                    // Each https request gets its own TLS context, built on the platform default
                    // trust manager as wrapped by SslUtils.
                    if (saasUri.getScheme().equals("https")) {
                        urlConnection = (HttpsURLConnection) (proxy != null ? backendUrl.openConnection(proxy) : backendUrl.openConnection());
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        TrustManager[] wrappedManagers = new TrustManager[]{
                                SslUtils.wrapTrustManager(SslUtils.getDefaultTrustManager())};
                        sslContext.init(null, wrappedManagers, new SecureRandom());
                        // The hostname verifier set next receives the original host, since the
                        // connection may target a rewritten one.
                        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                        ((HttpsURLConnection) urlConnection).setSSLSocketFactory(sslSocketFactory);
                        ((HttpsURLConnection) urlConnection).setHostnameVerifier(new SslUtils.DomainHostnameVerifier(uri.getHost()));
                    } else {
                        urlConnection = (HttpURLConnection) (proxy != null ? backendUrl.openConnection(proxy) : backendUrl.openConnection());
                    }

                    AppLogger.log(Log.DEBUG, "AsyncHttpTaskUrlConnect",
                            String.format("[%s] >>>>>> REWRITE [proxy:%s] >>>>>> [%s]", uri.getHost(), proxy == null ? "DIRECT" : proxy, saasUri.getHost()));

                    // The logged span runs from here until just after connect(), before the status
                    // is read.
                    requestStart = System.currentTimeMillis();


                    int connectTimeout = 15000;
                    int readTimeout = 15000;


                    if (headers != null) {
                        try {
                            if (headers.containsKey("key_config_connect_timeout")) {
                                // An override is used only above 1000 ms: 500 keeps 15000, and
                                // 20000 replaces it. A non-Integer value throws
                                // ClassCastException, which is reported and leaves any timeout not
                                // yet read at its default.
                                int connectTimeoutX = (int) headers.get("key_config_connect_timeout");
                                if (connectTimeoutX > 1000) {
                                    connectTimeout = connectTimeoutX;
                                }
                            }

                            if (headers.containsKey("key_config_read_timeout")) {
                                int readTimeoutX = (int) headers.get("key_config_read_timeout");
                                if (readTimeoutX > 1000) {
                                    readTimeout = readTimeoutX;
                                }
                            }

                        } catch (Exception e) {
                            ErrorReporter.report(e);
                        }
                    }

                    urlConnection.setRequestMethod(method);
                    urlConnection.setConnectTimeout(connectTimeout);
                    urlConnection.setReadTimeout(readTimeout);
                    urlConnection.setRequestProperty("Host", uri.getHost());
                    // Because gzip and deflate are asked for here, the body is unwrapped by hand
                    // below according to Content-Encoding.
                    urlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");
                    urlConnection.setRequestProperty("Accept", "application/json");
                    urlConnection.setRequestProperty("Content-type", "application/json");

                    String userAgent = ConfigStore.getUserAgent(proxyProvider.getContext()) + ", " + "HttpUrlConnection";

                    urlConnection.setRequestProperty("User-Agent", userAgent);
                    urlConnection.setDoOutput(method.equals("POST"));

                    // Only POST sends a body, encoded as UTF-8; setDoOutput must already be true
                    // before the output stream is requested.
                    if (method.equals("POST")) {
                        // put data into post body.
                        OutputStream out = urlConnection.getOutputStream();
                        StreamUtils.writeBytes(urlConnection.getOutputStream(), body.getBytes("UTF-8"));
                        out.close();
                    }

                    // establish connection.
                    urlConnection.connect();

                    Context context = proxyProvider.getContext();
                    if (isPerformanceLogSampled()) {
                        try {
                            long requestEnd = System.currentTimeMillis();
                            long durationInMillis = requestEnd - requestStart;
                            String host = saasUri.getHost();
                            String protocol = saasUri.getScheme();
                            String api = saasUri.getPath();
                            String longitude = PrefsHelper.getString("longitude", "");
                            String latitude = PrefsHelper.getString("latitude", "");
                            Map<String, String> props = new HashMap<>();
                            props.put("api", api);
                            props.put("protocol", protocol);
                            props.put("host", host);
                            props.put("span", String.valueOf(durationInMillis));
                            props.put("start_ts", String.valueOf(requestStart));
                            props.put("long", longitude);
                            props.put("lat", latitude);
                            NiceLogAgent.logEvent(context, "app_call_api", 2, props);
                        } catch (Exception e) {
                            // ignored
                        }
                    }

                    // getInputStream throws for statuses of 400 and above. Such responses land in
                    // the catch with responseCode and responseMessage already set and no stream,
                    // and reach the listener through onError.
                    responseCode = urlConnection.getResponseCode();
                    responseMessage = urlConnection.getResponseMessage();
                    String contentTypeStr = urlConnection.getContentType();
                    contentType = ContentType.parse(contentTypeStr);

                    String contentEncoding = urlConnection.getContentEncoding();
                    is = urlConnection.getInputStream();
                    if (contentEncoding != null) {
                        // Other or absent encodings pass the stream through unchanged;
                        // GZIPInputStream reads the gzip header when it is built, so a bad header
                        // fails here.
                        if (contentEncoding.equalsIgnoreCase("deflate")) {
                            is = new InflaterInputStream(is);
                        } else if (contentEncoding.equalsIgnoreCase("gzip")) {
                            is = new GZIPInputStream(is);
                        }
                    }

                    // check the response code and report the host when it is not OK.
                    if (responseCode != 200) {
                        // Any status other than 200, including other 2xx and 3xx codes, marks the
                        // host but still delivers the stream to onComplete.
                        DNSSwitchManager.getInstance().reportHost(saasUri.getHost());
                    }

                } catch (Exception ex) {
                    // Any failure, from a malformed url to a timeout or an error status, is
                    // reported, logged and counted against the rewritten host; the finally block
                    // still dispatches.
                    exception = ex;

                    // report the failed host.
                    ErrorReporter.report(exception);

                    DNSSwitchManager.getInstance().reportHost(saasUri.getHost());

                    AppLogger.logException(exception);
                }
            } finally {
                // Runs on success and on failure alike, so every request builds one dispatcher
                // carrying whatever state was reached.
                Runnable responseTask = new ResponseDispatcher(url, responseCode, responseMessage, contentType,
                        is, method.equals("HEAD"), listener);
                // If the listener's onComplete(Request2, Response2) carries ThreadMode WORKER,
                // dispatch happens on this background thread; otherwise, and when there is no
                // listener, it is posted to the main thread. If getMethod finds no public method
                // of that signature it throws, the error is reported, and the response is never
                // dispatched.
                try {
                    // dispatch response processing (onComplete).
                    if (listener != null && WorkerThreadChecker.isWorkerThread(listener.getClass().getMethod("onComplete", Request2.class, Response2.class))) {
                        responseTask.run();
                    } else {
                        TaskExecutor.executeOnMainThread(responseTask);
                    }
                } catch (Throwable e) {
                    ErrorReporter.report(e);
                }
            }
        }
    }

    /**
     * Turns the outcome into a listener call: onComplete when a stream exists and onError
     * otherwise, with nothing at all for HEAD. The stream is handed over unread and is not closed
     * here.
     */
    static final class ResponseDispatcher implements Runnable {

        private AsyncNetworkListener listener;
        private InputStream stream;
        private boolean headOnly;
        private int responseCode;
        private String message;
        private String url;
        private ContentType contentType;

        public ResponseDispatcher(String url, int responseCode, String message, ContentType contentType, InputStream stream, boolean headOnly, AsyncNetworkListener listener) {
            this.url = url;
            this.stream = stream;
            this.responseCode = responseCode;
            this.message = message;
            this.contentType = contentType;
            this.headOnly = headOnly;
            this.listener = listener;
        }

        @Override
        public final void run() {
            if (!headOnly) {

                try {
                    if (stream != null) {
                        if (listener != null) {
                            Request2.RequestBuilder requestBuilder = Request2.builder();
                            // The request carries the original url, not the rewritten one.
                            requestBuilder.uri = Uri.parse(url);
                            Request2 request = requestBuilder.build();

                            Response2.ResponseBuilder responseBuilder = Response2.builder();
                            responseBuilder.stream = stream;
                            responseBuilder.statusCode = responseCode;
                            responseBuilder.mediaType = contentType;
                            Response2 response = responseBuilder.build();

                            listener.onComplete(request, response);
                        }
                    } else {
                        if (listener != null) {
                            // Status 0 means no response arrived at all, as when the connection
                            // failed.
                            if (responseCode == 0) {
                                AppLogger.log(Log.DEBUG, "AsyncHttpTaskUrlConnect", String.format("Empty Response url:%s", url));

                                listener.onError(new EmptyResponseException(url));
                            } else {
                                // Otherwise the error text is url, code and message, such as
                                // "<url> 404 Not Found", with an empty message part when the
                                // server sent none.
                                String tag = "";
                                String message = this.message == null ? tag : this.message;
                                final String formatString = "%s %s %s";
                                String msg = String.format(formatString, url, responseCode, message);
                                listener.onError(new Exception(msg));
                            }
                        }
                    }
                } catch (Exception ex) {
                    ErrorReporter.report(ex);
                    AppLogger.logException(ex);
                    if (listener != null) {
                        listener.onError(ex);
                    }
                }
            }
        }
    }
}
