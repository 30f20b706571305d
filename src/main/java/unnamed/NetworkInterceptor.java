/*
 * OkHttp interceptor that rebuilds each request with a User-Agent header set to the given string,
 * replacing any earlier value.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the app's User-Agent on every request a client makes.
 */
public final class NetworkInterceptor implements Interceptor {
    private final String userAgent;

    public NetworkInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A null user agent lets the request through unchanged.
        return chain.proceed(userAgent == null ? chain.request()
                : chain.request().newBuilder().header("User-Agent", userAgent).build());
    }
}
