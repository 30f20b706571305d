/*
 * Runnable that reports a response with an unexpected content type. It tells the caching listener
 * the request failed, with the response media type in the message, then passes a
 * TextHtmlResponseException carrying the URL and body to AsyncApiTask2.handleError.
 */
package unnamed;

import com.quaronia.common.exceptions.TextHtmlResponseException;
import com.quaronia.gokudeli.base.network.AsyncApiTask2;

public final class HttpContentTypeErrorTask implements Runnable {
    private final AsyncApiTask2.CachingResponseListener callback;
    private final Response2 response;
    private final String url;
    private final String body;

    @Override
    public final void run() {
        AsyncApiTask2.CachingResponseListener callback = this.callback;
        Response2 response = this.response;
        String url = this.url;
        String body = this.body;
        try {
            callback.deliverError(new Exception("Http ContentType " + response.mediaType));
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
        // Runs even when the listener throws, because that exception is caught and reported first.
        AsyncApiTask2.handleError(new TextHtmlResponseException(url, body, "utf-8"));
    }

    public HttpContentTypeErrorTask(AsyncApiTask2.CachingResponseListener callback, Response2 response, String url, String body) {
        this.callback = callback;
        this.response = response;
        this.url = url;
        this.body = body;
    }
}
