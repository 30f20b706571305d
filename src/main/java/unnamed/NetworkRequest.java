/*
 * Delivers a URL's content to an AsyncNetworkListener by way of a disk cache. send moves off the
 * main thread. If the cache is ready, a CacheTask either stores a supplied stream under the URL's
 * hashed key or, with no stream, reads one back, and then passes the result to dispatchResponse.
 * dispatchResponse wraps a stream as a Request2 and a 200 text/json Response2 and calls
 * onComplete, or calls onError with EmptyResponseException when there is no stream. The cache is a
 * static shared by all instances and must be set with setCache before any send takes the cache
 * path.
 */
package unnamed;

import android.net.Uri;

import com.quaronia.common.exceptions.EmptyResponseException;
import com.quaronia.common.network.AsyncNetworkListener;

import java.io.InputStream;
import java.io.OutputStream;

public final class NetworkRequest {
    /**
     * Parsed once and used as the media type of every response built here.
     */
    private static final ContentType contentType = ContentType.parse("text/json; charset=utf-8");
    /**
     * Shared by all requests; CacheTask dereferences it, so it must be set before a send finds the
     * cache ready.
     */
    private static DiskCache cache;
    public AsyncNetworkListener listener;
    private InputStream stream;
    private String url;

    // Runs the response inline when onComplete is marked for a worker thread, otherwise on the UI thread
    static void dispatchResponse(AsyncNetworkListener listener, String url, InputStream stream) throws Exception {
        // A null listener drops the response with no callback.
        if (listener != null) {
            Runnable responseDispatcher = new ResponseDispatcher(url, stream, listener);
            // The lookup uses the listener's runtime class, so the marking on an overriding
            // onComplete decides the thread.
            if (WorkerThreadChecker.isWorkerThread(listener.getClass().getMethod("onComplete", Request2.class, Response2.class))) {
                responseDispatcher.run();
            } else {
                TaskExecutor.executeOnMainThread(responseDispatcher);
            }
        }
    }

    public NetworkRequest(String url) {
        this.stream = null;
        this.url = "";
        this.url = url;
    }

    public NetworkRequest(String url, InputStream stream) {
        this(url);
        this.stream = stream;
    }

    public static void setCache(DiskCache diskCache) {
        cache = diskCache;
    }

    public final void send(boolean immediate) {
        // An empty url makes send do nothing, with no callback at all.
        if (!this.url.isEmpty()) {
            Runnable runnable = new Runnable() {
                public final void run() {
                    boolean cacheReady = false;
                    try {
                        // If the readiness check throws, the cache counts as not ready and the
                        // listener gets an empty-response error.
                        cacheReady = AppUtils.isCacheReady();
                    } catch (Throwable th) {
                        ErrorReporter.report(th);
                    }
                    if (cacheReady) {
                        new CacheTask(NetworkRequest.cache, NetworkRequest.this.url, NetworkRequest.this.stream, NetworkRequest.this.listener).run();
                    } else {
                        TaskExecutor.executeOnMainThread(new Runnable() {
                            public final void run() {
                                try {
                                    // A null stream makes ResponseDispatcher call onError with
                                    // EmptyResponseException.
                                    NetworkRequest.dispatchResponse(NetworkRequest.this.listener, NetworkRequest.this.url, null);
                                } catch (Throwable th) {
                                    ErrorReporter.report(th);
                                }
                            }
                        });
                    }
                }
            };
            // Off the main thread the work runs synchronously on the caller's thread, so send can
            // block there.
            if (AppUtils.isMainThread()) {
                TaskExecutor.executeInBackground(runnable);
            } else {
                runnable.run();
            }
        }
    }

    static final class ResponseDispatcher implements Runnable {
        private InputStream stream;
        private String url;
        private AsyncNetworkListener listener;

        public ResponseDispatcher(String url, InputStream stream, AsyncNetworkListener listener) {
            this.url = url;
            this.stream = stream;
            this.listener = listener;
        }

        public final void run() {
            if (this.listener != null) {
                // A missing stream is reported as an error rather than as an empty success.
                if (this.stream == null) {
                    this.listener.onError(new EmptyResponseException(this.url));
                    return;
                }
                try {
                    Request2.RequestBuilder requestBuilder = Request2.builder();
                    requestBuilder.uri = Uri.parse(this.url);
                    Request2 request = requestBuilder.build();
                    Response2.ResponseBuilder responseBuilder = Response2.builder();
                    responseBuilder.stream = this.stream;
                    // build throws when no status is set, so a fixed 200 is supplied for every
                    // delivered stream.
                    responseBuilder.statusCode = 200;
                    responseBuilder.mediaType = NetworkRequest.contentType;
                    Response2 response = responseBuilder.build();
                    this.listener.onComplete(request, response);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                    AppLogger.logException(e);
                    this.listener.onError(e);
                }
            }
        }
    }

    static final class CacheTask implements Runnable {
        private DiskCache cache;
        private InputStream stream;
        private String url;
        private AsyncNetworkListener listener;


        public CacheTask(DiskCache diskCache, String url, InputStream stream, AsyncNetworkListener listener) {
            this.cache = diskCache;
            this.url = url;
            this.stream = stream;
            this.listener = listener;
        }

        public final void run() {
            try {
                DiskCache diskCache;
                if (this.stream != null) {
                    diskCache = this.cache;
                    String str = this.url;
                    InputStream inputStream = this.stream;
                    // Entries are keyed by a hash of the URL rather than the raw URL.
                    String key = DiskCache.hashKey(str);
                    synchronized (diskCache.lock) {
                        // Waits on the cache lock until initialization finishes; an interrupt is
                        // swallowed and the wait continues.
                        while (diskCache.initializing) {
                            try {
                                diskCache.lock.wait();
                            } catch (InterruptedException ignored) {
                            }
                        }
                        // If the underlying cache is absent, nothing is written, but the response
                        // is still dispatched below.
                        if (diskCache.diskCache != null) {
                            try {
                                DiskLruCache.DiskLruCacheEditor edit = diskCache.diskCache.edit(key);
                                // A stream that reports no available bytes aborts the edit, so no
                                // entry is created.
                                if (inputStream == null || inputStream.available() <= 0) {
                                    edit.abort();
                                } else {
                                    OutputStream newOutputStream = edit.newOutputStream(0);
                                    try {
                                        StreamUtils.copyStream(inputStream, newOutputStream);
                                    } catch (Exception e) {
                                        try {
                                            newOutputStream.close();
                                        } finally {
                                            edit.abort();
                                        }
                                        throw e;
                                    }
                                    newOutputStream.close();
                                    // Commits only after the output stream is closed, so the entry
                                    // is fully written.
                                    edit.commit();
                                }
                            } catch (Exception e) {
                                ErrorReporter.report(e);
                                AppLogger.logException(e);
                            }
                        }
                    }
                } else {
                    // With no stream supplied, whatever the cache returns for the url becomes the
                    // response stream, and a null result leads to onError downstream.
                    this.stream = this.cache.get(this.url);
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
            try {
                // Dispatch runs even if caching failed, using the stream as it now stands.
                NetworkRequest.dispatchResponse(this.listener, this.url, this.stream);
            } catch (Throwable th) {
                ErrorReporter.report(th);
            }
        }
    }
}
