/*
 * Turns a URL plus JSON or string parameters into a RequestParams and hands it, with a listener,
 * to a pluggable TaskFactory that returns a TaskLoader. Every convenience method ends in execute.
 * A factory class set through setFactoryClass is built by reflection on first use and then cached.
 * The built-in default factory takes over when no class is set, when construction fails, or when
 * the factory throws or returns null, and it yields a loader that does nothing. Request.Builder
 * and RequestParamsBuilder are plain mutable builders that copy their fields into a new
 * RequestParams.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

import java.util.Map;

import org.json.JSONObject;

public final class AsyncHttpClient {
    private static final TaskFactory defaultFactory;
    /**
     * Class chosen by setFactoryClass; while it is null, execute goes straight to defaultFactory.
     */
    private static Class<? extends TaskFactory> factoryClass = null;

    /**
     * Lazily built instance of factoryClass, shared across threads and cleared whenever the class
     * changes.
     */
    private static volatile TaskFactory factory = null;

    static {
        defaultFactory = new DefaultTaskFactory();
    }

    public static void setFactoryClass(Class<? extends TaskFactory> taskFactoryClass) {
        factoryClass = taskFactoryClass;
        // Dropping the cached instance makes the next execute construct the new class, which needs
        // a public no-argument constructor.
        factory = null;
    }

    public static <T extends AsyncHttpTaskListener<R>, R> TaskLoader loadWithParams(String url, JSONObject params, T listener) {
        RequestParams.RequestParamsBuilder builder = new RequestParams.RequestParamsBuilder();
        builder.url = url;
        builder.params = params;
        return execute(builder.build(), listener);
    }

    /**
     * Same as loadWithParams without parameters, so the built request carries null params.
     */
    public static <T extends AsyncHttpTaskListener<R>, R> TaskLoader load2(String str, T listener) {
        RequestParams.RequestParamsBuilder builder = new RequestParams.RequestParamsBuilder();
        builder.url = str;
        return execute(builder.build(), listener);
    }

    public static <T extends AsyncHttpTaskListener<R>, R> TaskLoader create(RequestParams params, T listener) {
        return execute(params, listener);
    }

    public static <T extends AsyncHttpTaskListener<R>, R> TaskLoader request(RequestParams params, T listener) {
        return execute(params, listener);
    }

    public static <T extends AsyncHttpTaskListener<R>, R> TaskLoader loadWithRequest(RequestParams params, T listener) {
        return execute(params, listener);
    }

    @NonNull
    public static <T extends AsyncHttpTaskListener<R>, R> TaskLoader execute(RequestParams params, T listener) {
        if (AsyncHttpClient.factoryClass == null) {
            return AsyncHttpClient.defaultFactory.execute(params, listener);
        }
        // If construction fails, the error is reported and factory stays null, so the execute call
        // below throws, is reported, and the default factory serves the request.
        if (AsyncHttpClient.factory == null) {
            try {
                AsyncHttpClient.factory = (TaskFactory) AsyncHttpClient.factoryClass.getConstructor().newInstance();
            } catch (Throwable throwable) {
                ErrorReporter.report(throwable);
            }
        }
        TaskLoader objTaskLoader = null;
        try {
            objTaskLoader = AsyncHttpClient.factory.execute(params, listener);
        } catch (Throwable throwable2) {
            ErrorReporter.report(throwable2);
        }
        // A null result, whether from a throwing factory or one that returns null, falls back to
        // the default factory, so this method never returns null.
        if (objTaskLoader == null) {
            objTaskLoader = AsyncHttpClient.defaultFactory.execute(params, listener);
        }
        return objTaskLoader;
    }

    public interface TaskFactory {

        <T extends AsyncHttpTaskListener<R>, R> TaskLoader execute(RequestParams requestParams, T listener);
    }

    /**
     * Ignores its listener and returns null from both load variants; it is the only loader the
     * default factory produces.
     */
    static final class NullTaskLoader<T, R extends AsyncHttpTaskListener<T>> implements TaskLoader<T, R> {
        private NullTaskLoader() {
        }

        @Override
        public final void setAsyncHttpTaskListener(R listener) {
        }

        @Override
        public final R load() {
            return null;
        }

        @Override
        public final R load(boolean refresh) {
            return null;
        }
    }

    static final class DefaultTaskFactory implements TaskFactory {
        private DefaultTaskFactory() {
        }

        @Override
        public final <T extends AsyncHttpTaskListener<R>, R> TaskLoader execute(RequestParams requestParams, T listener) {
            return new NullTaskLoader();
        }
    }

    /**
     * Builds RequestParams from an API path, given as url or path, and string parameters.
     */
    public static final class Request {
        public static final class Builder {
            public String url;
            public String path;
            private Map<String, String> params;

            public final Builder params(Map<String, String> params) {
                this.params = params;
                return this;
            }

            public final RequestParams build() {
                RequestParams.RequestParamsBuilder builder = new RequestParams.RequestParamsBuilder();
                // A set url takes precedence over path; for example, url null and path "a/b" gives
                // the url "a/b".
                builder.url = url != null ? url : path;
                // Params are converted to a JSONObject only when given; otherwise the request
                // carries null params.
                return (params != null ? builder.setParams(params) : builder).build();
            }
        }
    }

    public static final class RequestParams<R> {
        public JSONObject params;
        public int retries = 0;
        public Map<String, Object> data;
        public Map<String, Object> headers;
        public String method;
        public String contentType;
        public String url;

        public static final class RequestParamsBuilder {
            public int retries = 0;
            private Map<String, Object> data;
            /**
             * Method and content type default to empty strings and retries to 0; nothing in this
             * class assigns data or headers, so built requests carry null for both.
             */
            private String contentType = "";
            private String method = "";
            private Map<String, Object> headers;
            JSONObject params;
            public String url;

            public final RequestParamsBuilder setParams(Map<String, String> map) {
                this.params = JsonUtils.toJsonObject(map);
                return this;
            }

            /**
             * Copies each builder field into a fresh RequestParams; the params, data and headers
             * references are shared rather than duplicated.
             */
            public final RequestParams build() {
                RequestParams<Object> requestParams = new RequestParams<>();
                requestParams.url = this.url;
                requestParams.params = this.params;
                requestParams.data = this.data;
                requestParams.method = this.method;
                requestParams.contentType = this.contentType;
                requestParams.headers = this.headers;
                requestParams.retries = this.retries;
                return requestParams;
            }
        }
    }
}
