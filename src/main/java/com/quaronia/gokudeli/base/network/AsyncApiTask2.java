/*
 * Runs one API request for a listener, either from a local cache first or straight from the
 * network, and turns a response's numeric code into typed exceptions. startLoad picks an executor
 * by retry count, builds the URL, and stores it with the body and headers in fields that
 * remoteLoad then reads. A local load that fails or parses to null falls back to remoteLoad.
 * remoteLoad wraps the listener in CachingResponseListener, which checks status and content type,
 * parses through parseResponse, delivers the result by reflection and can write the raw bytes back
 * to the cache. init must run before any load, since URL building, signing and the cache key read
 * the static context.
 */
package com.quaronia.gokudeli.base.network;

import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;
import android.util.Log;

import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonParseException;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.exceptions.AlertMsgException;
import com.quaronia.common.exceptions.CaptchaException;
import com.quaronia.common.exceptions.FatalErrorException;
import com.quaronia.common.exceptions.ForceUpdateException;
import com.quaronia.common.exceptions.SignErrorException;
import com.quaronia.common.exceptions.TextHtmlResponseException;
import com.quaronia.common.exceptions.TokenErrorException;
import com.quaronia.common.exceptions.UserRestrictedException;
import com.quaronia.common.network.AsyncNetworkListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.common.network.listeners.AsyncHttpTaskStringListener;
import com.quaronia.common.utils.HttpExceptionWatchdog;
import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.quaronia.gokudeli.data.enumerable.Me;
import com.quaronia.gokudeli.login.LoginActivity;
import com.quaronia.gokudeli.login.LoginActivity_;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.ApiUrlBuilder;
import unnamed.AsyncHttpClient;
import unnamed.AsyncHttpTask;
import unnamed.AsyncHttpTaskOKHttp;
import unnamed.NetworkTask;
import unnamed.BufferedInputStreams;
import unnamed.ErrorReporter;
import unnamed.FlagManager;
import unnamed.HttpContentTypeErrorTask;
import unnamed.HttpStatusErrorTask;
import unnamed.Logger;
import unnamed.NamedThreadFactory2;
import unnamed.NetworkRequest;
import unnamed.ObjectFactory;
import unnamed.ObjectPool;
import unnamed.PrioritizedRunnable;
import unnamed.PriorityComparator;
import unnamed.Request2;
import unnamed.Response2;
import unnamed.StreamBuffer;
import unnamed.StreamHandler;
import unnamed.StreamUtils;
import unnamed.StringBuilderPool;
import unnamed.TaskExecutor;
import unnamed.TaskLoader;
import unnamed.UserManager;
import unnamed.WorkerThreadChecker;

public final class AsyncApiTask2<T, R extends AsyncHttpTaskListener<T>> implements TaskLoader<T, R> {
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    /**
     * Pool used for requests with retries above zero: two fixed threads, with waiting runnables
     * ordered by PriorityComparator. The 10 is only the queue's initial capacity;
     * PriorityBlockingQueue is unbounded, so extra work is queued rather than rejected and the
     * pool never grows past two threads.
     */
    private static ExecutorService backgroundExecutor = new ThreadPoolExecutor(
            2, 2, 60, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>(10, new PriorityComparator()),
            new NamedThreadFactory2("nice-api-background"));
    private AsyncHttpClient.RequestParams request;
    private JSONObject requestBody = null;
    /**
     * Filled in by the runnable in startLoad; remoteLoad and the cached-result callback read it,
     * so they must run after that assignment.
     */
    private String url = "";
    private R listener;
    /**
     * Request headers; when null, remoteLoad uses the task constructors that take no headers.
     */
    private Map<String, Object> params;

    static String buildPageUrl(String url) {
        Uri uri = Uri.parse(url);
        StringBuilder sb = StringBuilderPool.newStringBuilder();
        sb.append(uri.getPath());
        sb.append('?');
        sb.append(String.valueOf(Me.getCurrent().userId));
        sb.append(AppUtils.getAppVersionName(context));
        String result = sb.toString();
        StringBuilderPool.recycle();
        return result;
    }

    /**
     * 处理异常
     */
    public static void handleError(Throwable e) {
        // Every error is logged here before any type-specific handling.
        AppLogger.logException(e);
        // Token errors log the user out, broadcast a "LogoutEvent" notification through the
        // default EventBus and open the login screen.
        if (e instanceof TokenErrorException) {
            AppLogger.log(Log.ERROR, "AsyncApiTask", "token_error");
            AppLogger.logException(new Exception("TOKEN_ERROR, url = " + ((TokenErrorException) e).getUrl()));
            FlagManager.getInstance();
            ((TokenErrorException) e).getUrl();
            int code = ((TokenErrorException) e).getCode();
            Logger.error("NiceEnvManager", "handleTokenError");
            try {
                Activity currentActivity = GoKuApplication.getApplication().getCurrentActivity();
                // Logout and the login screen are skipped when the login activity is already in
                // front, so the login screen is not started on top of itself. Without a current
                // activity the user is still logged out; only starting the login screen fails
                // then, and that is reported below.
                if (currentActivity == null || !currentActivity.getLocalClassName().contains(LoginActivity.class.getSimpleName())) {
                    UserManager.InstanceHolder.getInstance().logout();
                    EventBus eventDispatcher = EventBus.getDefault();
                    NotificationCenter center = NotificationCenter.create();
                    center.key = "LogoutEvent";
                    eventDispatcher.post(center);
                    Intent intent = new Intent(currentActivity, LoginActivity_.class);
                    // Any code other than 200000 adds the deference_phone_login text as the
                    // "error" extra; for example, 200016 from parseResponse shows it, while 200000
                    // opens login without it.
                    if (code != 200000) {
                        intent.putExtra("error",
                                currentActivity.getString(com.quaronia.gokudeli.R.string.deference_phone_login));
                    }
                    currentActivity.startActivity(intent);
                }
            } catch (Exception ex) {
                // Failures while logging out or opening the login screen are reported, not
                // rethrown.
                ErrorReporter.report(ex);
            }
        } else if (e instanceof UserRestrictedException) {
            // The shared flag is switched on at the first restricted-user error; later ones leave
            // it true.
            FlagManager flagManager = FlagManager.getInstance();
            if (!flagManager.enabled) {
                flagManager.enabled = true;
            }
        } else if (e instanceof ForceUpdateException) {
            FlagManager.getInstance();
        } else if (e instanceof CaptchaException) {
            FlagManager.getInstance();
            Logger.error("NiceEnvManager", "handleForceCaptcha");
        } else if (e instanceof FatalErrorException) {
            FlagManager.getInstance();
            ((FatalErrorException) e).getFatalInfo();
        } else if (e instanceof TextHtmlResponseException) {
            FlagManager.getInstance();
            String htmlString = ((TextHtmlResponseException) e).getHtmlString();
            ((TextHtmlResponseException) e).getCharset();
            if (TextUtils.isEmpty(htmlString)) {}
        } else if (e instanceof AlertMsgException) {
            FlagManager.getInstance();
            if (TextUtils.isEmpty(((AlertMsgException) e).msg)) {}
        }
    }

    /**
     * Only keeps the request description; nothing is built or sent until load is called.
     */
    public AsyncApiTask2(AsyncHttpClient.RequestParams request) {
        this.request = request;
    }

    public static void init(Context cxt) {
        // Keeps the application context rather than the one passed in, so a passed activity is not
        // held by the static field.
        context = cxt.getApplicationContext();
    }

    /**
     * Looks up the listener's public onComplete(String, Object) by reflection; a listener without
     * that exact signature makes getMethod throw to the caller. When WorkerThreadChecker does not
     * report the method as a worker-thread method, the call is posted to the main thread;
     * otherwise it runs on the calling network thread.
     */
    private static void invokeOnComplete(final AsyncHttpTaskListener listener, final String url, final Object result) throws Exception {
        final Method method = listener.getClass().getMethod("onComplete", new Class[]{String.class, Object.class});
        // Listeners are often anonymous classes, whose public methods reflection may not call as is.
        method.setAccessible(true);
        if (!WorkerThreadChecker.isWorkerThread(method)) {
            TaskExecutor.executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    invokeListener(method, listener, url, result);
                }
            });
        } else {
            invokeListener(method, listener, url, result);
        }
    }

    /**
     * Parses the stream with the given handler, reads a code from a JSONObject or BaseResponsePojo
     * result, and throws a typed exception for the listed codes. Other codes, and results of any
     * other type, are returned unchanged. Example: {"code":200903,"msg":"x"} throws
     * AlertMsgException("x"), while {"code":0} returns the object.
     */
    private static <E> E parseResponse(String url, InputStream inputStream, StreamHandler<E> parser) throws Throwable {
        // Parsing reads from a network or cache stream, so it is refused on the main thread.
        if (AppUtils.isMainThread()) throw new NetworkOnMainThreadException();

        long ts = System.currentTimeMillis();
        E respJsonObj = parser.onStream(url, inputStream);
        // If the code cannot be read, such as a JSON object with no "code" key, the exception is
        // reported and errorCode stays 0, which matches no case, so the result is returned.
        int errorCode = 0;
        String msg = "";
        JSONObject data = null;
        try {
            if (respJsonObj instanceof JSONObject) {
                errorCode = ((JSONObject) respJsonObj).getInt("code");
                // data is kept only when "data" is itself an object; an array, string or missing
                // key passes null to the exceptions built from it.
                data = ((JSONObject) respJsonObj).has("data") &&
                        ((JSONObject) respJsonObj).get("data") instanceof JSONObject ?
                        ((JSONObject) respJsonObj).getJSONObject("data") : null;
                msg = ((JSONObject) respJsonObj).optString("msg");
            } else if (respJsonObj instanceof BaseResponsePojo) {
                errorCode = ((BaseResponsePojo) respJsonObj).code;
                msg = ((BaseResponsePojo) respJsonObj).msg;
            }
        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }

        // Checked outside the try, so these exceptions reach the caller instead of being reported
        // and swallowed by the catch above.
        switch (errorCode) {
            case 200000:
            case 200016:
                AppLogger.log(Log.ERROR, "AsyncApiTask", "token_error");
                AppLogger.logException(new Exception("TOKEN_ERROR, url = " + url));
                throw new TokenErrorException(url, errorCode);
            case 100102:
                throw new FatalErrorException(data);
            case 100300:
                throw new SignErrorException(url);
            case 100308:
                throw new ForceUpdateException();
            case 100307:
            case 100313:
            case 100303:
                throw new UserRestrictedException(data);
            case 100309:
                throw new CaptchaException();
            case 200903:
                throw new AlertMsgException(msg);

        }
        Logger.debug("AsyncApiTask",
                "tststs " + url + " " + ((parser instanceof AsyncHttpTaskJSONListener) ? "JSON" : "Stream") + " " + (System.currentTimeMillis() - ts));
        return respJsonObj;
    }

    @SuppressWarnings("unchecked")
    static <E> void invokeListener(Method method, AsyncHttpTaskListener<E> listener, String url, E result) {
        try {
            method.invoke(listener, url, result);
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public final void setAsyncHttpTaskListener(R asyncTaskListener) {
        listener = asyncTaskListener;
    }

    @Override
    public final R load(boolean localLoad) {
        startLoad(localLoad);
        return listener;
    }

    @Override
    public final R load() {
        startLoad(false);
        return listener;
    }

    private void startLoad(final boolean localLoad) {
        Executor executor = TaskExecutor.getExecutor();
        // Retried requests go to the two-thread background pool, and first attempts go to the
        // shared TaskExecutor executor; the retry count is also the runnable's priority.
        if (request.retries > 0) {
            Logger.debug("AsyncApiTask", "priority low " + request.url);
            executor = backgroundExecutor;
        } else {
            Logger.debug("AsyncApiTask", "priority high " + request.url);
        }
        executor.execute(new PrioritizedRunnable(request.retries) {
            @Override
            public void run() {
                url = ApiUrlBuilder.buildUrl(context, request.url,
                        request.params,
                        request.data,
                        request.contentType,
                        request.method);
                // These assignments must come before remoteLoad, which builds its HTTP task from
                // these fields.
                requestBody = request.params;
                params = request.headers;
                Logger.debug("AsyncApiTask", "execute " + request.url + " priority:" + request.retries);
                if (localLoad) {
                    final long ts = System.currentTimeMillis();
                    Logger.debug("AsyncApiTask", "localLoad " + url);
                    // Looks up the cached copy under the same key that CachingResponseListener
                    // writes to, so only a response cached for this user and app version can
                    // answer here.
                    NetworkRequest networkRequest = new NetworkRequest(buildPageUrl(url));
                    networkRequest.listener = new AsyncNetworkListener() {

                        @ThreadMode(ThreadMode.Type.WORKER)
                        @Override
                        public void onComplete(Request2 request, Response2 response) {
                            try {
                                final String url = request.uri.toString();
                                final InputStream inputStream = new BufferedInputStream(response.stream);
                                // Marks the whole stream so it can be rewound and reread as text
                                // when parsing yields null.
                                inputStream.mark(Integer.MAX_VALUE);
                                // The listener itself acts as the stream parser, so code-mapped
                                // exceptions are thrown here just as for network responses.
                                Object result = parseResponse(url, inputStream, listener);
                                if (result != null) {
                                    try {
                                        Logger.error("AsyncApiTask", "fromCache " + (System.currentTimeMillis() - ts));
                                        // Passes the URL built in startLoad, not the cache
                                        // request's URI held by the local url above.
                                        invokeOnComplete(listener, AsyncApiTask2.this.url, result);
                                    } catch (Throwable e) {
                                        ErrorReporter.report(e);
                                    }
                                } else {
                                    try {
                                        inputStream.reset();
                                        String debugString = parseResponse(url, inputStream, new AsyncHttpTaskStringListener());
                                        AppLogger.log(Log.ERROR, "AsyncApiTask",
                                                String.format("STREAM RESOLVING ERROR [%s] <<<<<< %s", url, debugString));
                                        AppLogger.logException(new Exception("STEAM_RESOLVING_ERROR"));
                                    } catch (Exception ex) {
                                        AppLogger.logException(ex);
                                        ErrorReporter.report(ex);
                                    }
                                    // Throwing sends control to the outer catch, so a null cache
                                    // result also falls back to the network.
                                    throw new Exception("Error Resolving Cache Data");
                                }
                            } catch (Throwable e) {
                                Logger.error("AsyncApiTask", "fail somehow");
                                ErrorReporter.report(e);
                                AppLogger.logException(e);
                                // Failures in reading or parsing the cached copy, including
                                // code-mapped exceptions, fall back to a network request; a
                                // failure while delivering the cached result does not, since it is
                                // caught above.
                                remoteLoad();
                            } finally {
                                try {
                                    // The cache stream is closed whether delivery, fallback or an
                                    // error happened.
                                    response.stream.close();
                                } catch (Exception ex) {
                                    ErrorReporter.report(ex);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ErrorReporter.report(e);
                            // A failed cache request also falls back to the network, so the
                            // listener still gets a network result or error.
                            remoteLoad();
                        }
                    };
                    networkRequest.send(false);
                } else {
                    remoteLoad();
                }
            }
        });
    }

    private void remoteLoad() {
        Logger.debug("AsyncApiTask", "remoteLoad " + url);
        NetworkTask networkTask;
        if (params != null) {
            // Whitelist status IN selects AsyncHttpTask and any other status selects
            // AsyncHttpTaskOKHttp; in both cases the body is signed for this URL, and headers are
            // passed only when present.
            if (HttpExceptionWatchdog.getWhiteListStatus() == HttpExceptionWatchdog.WhiteListStatus.IN) {
                networkTask = new AsyncHttpTask(url, ApiUrlBuilder.signBody(context, url, requestBody), params);
            } else {
                networkTask = new AsyncHttpTaskOKHttp(url, ApiUrlBuilder.signBody(context, url, requestBody), params);
            }
        } else {
            if (HttpExceptionWatchdog.getWhiteListStatus() == HttpExceptionWatchdog.WhiteListStatus.IN) {
                networkTask = new AsyncHttpTask(url, ApiUrlBuilder.signBody(context, url, requestBody));
            } else {
                networkTask = new AsyncHttpTaskOKHttp(url, ApiUrlBuilder.signBody(context, url, requestBody));
            }
        }
        // Wraps the listener so status, content type, code mapping, delivery and caching are
        // handled before the listener sees a result.
        networkTask.setListener(new CachingResponseListener<>(listener));
        networkTask.execute();
    }

    /**
     * Handles a network response on a worker thread: rejects bad status or content type through
     * error tasks on the main thread, parses the body, delivers the result and optionally caches
     * the raw bytes. Parse failures are logged from the rewound stream and reach the listener's
     * onError on the main thread.
     */
    public static final class CachingResponseListener<T> implements AsyncNetworkListener {

        /**
         * Shared by all instances and created at the first JSON response: a pool of 4096-byte
         * arrays and a 512 KiB (524288-byte) buffer, both used to wrap response streams.
         */
        private static volatile ObjectPool<byte[]> bytePool = null;
        private static volatile StreamBuffer streamBuffer = null;

        private AsyncHttpTaskListener<T> listener;

        CachingResponseListener(AsyncHttpTaskListener<T> listener) {
            this.listener = listener;
        }

        /**
         * Reads the whole body as a string in the media type's charset and logs it with the status
         * and content type; any failure is reported and an empty string is returned.
         */
        private static String readBody(Request2 request, Response2 response) {
            String body = "";
            try {
                InputStream is = response.stream;
                Charset charset = response.mediaType.charset != null ? Charset.forName(response.mediaType.charset) : null;
                String charsetName = charset.name();
                body = StreamUtils.readString(is, charsetName);
                AppLogger.log(Log.DEBUG, "AsyncApiTask", request.uri.toString() + " <<<<<<< " + body.replaceAll("\n|\r", ""));
                AppLogger.logException(new Exception(String.format("Http-Status: %s, Content-Type: %s", response.statusCode, response.mediaType)));
            } catch (Throwable e) {
                ErrorReporter.report(e);
                AppLogger.logException(e);
            }
            return body;
        }

        private static void closeResponse(Response2 response) {
            try {
                response.stream.close();
            } catch (Throwable e) {
                ErrorReporter.report(e);
            }
        }

        @ThreadMode(ThreadMode.Type.WORKER)
        @Override
        public final void onComplete(final Request2 request,
                                     final Response2 response) {
            String url = request.uri.toString();
            // A null response returns without any callback, so the listener gets neither a result
            // nor an error.
            if (response == null)
                return;

            // With no listener to notify, the body is discarded and the stream closed.
            if (listener == null) {
                closeResponse(response);
                return;
            }
            if (response.statusCode != HttpURLConnection.HTTP_OK) {
                // The body is read only for logging before HttpStatusErrorTask, given this
                // listener and the response, runs on the main thread.
                readBody(request, response);
                TaskExecutor.executeOnMainThread(new HttpStatusErrorTask(this, response));
                closeResponse(response);
                return;
            }

            // Without a content type the response is logged and closed, and the listener is not
            // notified.
            if (response.mediaType == null) {
                AppLogger.logException(new Exception("response.getContentType() is null"));
                closeResponse(response);
                return;
            }

            String j = response.mediaType.toString();
            // Any media type containing "json", such as "application/json; charset=utf-8", passes;
            // others, such as "text/html", go with their body to HttpContentTypeErrorTask.
            boolean hasJSON = j.contains("json");

            if (!hasJSON) {
                String body = readBody(request, response);
                TaskExecutor.executeOnMainThread(new HttpContentTypeErrorTask(this, response, url, body));
                closeResponse(response);
                return;
            }

            try {
                // A failure creating the pool or buffer is only reported, and the wrap below then
                // gets whatever value the field holds.
                if (bytePool == null) {
                    bytePool = new ObjectPool<>(new ObjectFactory<byte[]>() {
                                                    @Override
                                                    public byte[] makeObject() {
                                                        return new byte[4096];
                                                    }

                                                    @Override
                                                    public void destroyObject(byte[] obj) {
                                                    }

                                                    @Override
                                                    public byte[] activateObject(byte[] obj) {
                                                        return obj;
                                                    }

                                                    @Override
                                                    public byte[] passivateObject(byte[] obj) {
                                                        return obj;
                                                    }
                                                },
                            10,
                            0);
                }
            } catch (Throwable e) {
                ErrorReporter.report(e);
            }
            try {
                if (streamBuffer == null) {
                    streamBuffer = new StreamBuffer(512 * 1024);
                }
            } catch (Throwable e) {
                ErrorReporter.report(e);
            }

            InputStream is = null;

            try {
                InputStream rawStream = response.stream;
                ObjectPool<byte[]> b = bytePool;
                // Later steps call reset on this stream to reread the same bytes, for caching and
                // for both error branches.
                InputStream bufferedInputStream = BufferedInputStreams.wrap(rawStream, streamBuffer, b);
                is = bufferedInputStream;

                final Object result = parseResponse(url, is, listener);
                if (result != null) {
                    invokeOnComplete(listener, url, result);
                    // After delivery, when the listener asks for caching, the stream is rewound
                    // and its bytes stored under the buildPageUrl key that local loads read; a
                    // caching failure is reported and does not affect the delivered result.
                    if (listener.shouldCache()) {
                        try {
                            bufferedInputStream.reset();
                            NetworkRequest networkRequest = new NetworkRequest(buildPageUrl(url), bufferedInputStream);
                            networkRequest.send(false);
                        } catch (Throwable e) {
                            ErrorReporter.report(e);
                        }
                    }
                } else {
                    // A null parse result is treated as a failure and handled by the general catch
                    // below.
                    throw new Exception("Error Resolving");
                }
            } catch (final JsonParseException e) {
                ErrorReporter.report(e);
                AppLogger.logException(e);
                try {
                    is.reset();
                    String str = parseResponse(request.uri.toString(), is, new AsyncHttpTaskStringListener());
                    Logger.error("AsyncApiTask", "jsonParser " + str);
                    AppLogger.log(Log.VERBOSE, "AsyncApiTask", str);
                    AppLogger.logException(new Exception("JsonParseErrorInputStream"));
                } catch (Throwable ex) {
                    ErrorReporter.report(ex);
                    AppLogger.logException(ex);
                }
                TaskExecutor.executeOnMainThread(() -> onError(e));
            } catch (final Throwable e) {
                ErrorReporter.report(e);
                AppLogger.logException(e);
                try {
                    is.reset();
                    parseResponse(request.uri.toString(), is, new StreamHandler<BaseResponsePojo>() {
                        @Override
                        public BaseResponsePojo onStream(String url, InputStream inputStream) throws Throwable {
                            return LoganSquare.parse(inputStream, BaseResponsePojo.class);
                        }
                    });
                } catch (Throwable re) {
                    ErrorReporter.report(re);
                    TaskExecutor.executeOnMainThread(new ErrorNotifier(re));
                }

                // The listener is told of the original error in every case, whether or not
                // handleError also ran.
                TaskExecutor.executeOnMainThread(() -> onError(e));
            } finally {
                try {
                    // Both the raw stream and its wrapper are closed, whichever branch ran above.
                    response.stream.close();
                    is.close();
                } catch (Throwable e) {
                    ErrorReporter.report(e);
                }
            }
        }

        public void deliverError(Throwable e) {
            // With no listener the error is dropped; onError calls this on the main thread.
            if (null != listener) {
                listener.onError(e);
            }
        }

        /**
         * Carries one error to handleError so that the handling can be posted to the main thread.
         */
        static final class ErrorNotifier implements Runnable {
            private final Throwable error;

            public ErrorNotifier(final Throwable e) {
                error = e;
            }

            @Override
            public void run() {
                AsyncApiTask2.handleError(error);
            }
        }

        @Override
        public final void onError(final Throwable e) {
            AppLogger.log(Log.DEBUG, "AsyncApiTask", "onInfoError " + e.toString());
            AppLogger.logException(e);
            TaskExecutor.executeOnMainThread(() -> deliverError(e));
        }

    }

}
