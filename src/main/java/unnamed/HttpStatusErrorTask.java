/*
 * Runnable that tells a caching response listener that a request failed on its HTTP status, with
 * the status code in the error message.
 */
package unnamed;

import com.quaronia.gokudeli.base.network.AsyncApiTask2;

public final class HttpStatusErrorTask implements Runnable {
    private final AsyncApiTask2.CachingResponseListener callback;
    private final Response2 response;

    @Override
    public final void run() {
        AsyncApiTask2.CachingResponseListener callback = this.callback;
        Response2 response = this.response;
        try {
            // A listener that throws is reported rather than passing the exception to whatever
            // runs this task.
            callback.deliverError(new Exception("Http Status Code " + response.statusCode));
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    public HttpStatusErrorTask(AsyncApiTask2.CachingResponseListener callback, Response2 response) {
        this.callback = callback;
        this.response = response;
    }
}
