/*
 * Turns a raw network response into a JSONObject for subclasses: the final onComplete moves
 * reading and parsing onto a background thread, then delivers the parsed object through the
 * overloadable onComplete on the main thread. Failures are logged, reported and routed to onError
 * instead.
 */
package com.quaronia.common.network.listeners;

import android.util.Log;

import com.quaronia.common.network.AsyncNetworkListener;

import org.json.JSONObject;

import unnamed.ErrorReporter;
import unnamed.Request2;
import unnamed.Response2;
import unnamed.AppLogger;
import unnamed.StreamUtils;
import unnamed.TaskExecutor;

public class AsyncNetworkJSONListener implements AsyncNetworkListener {

    public AsyncNetworkJSONListener() {
    }

    @Override
    public final void onComplete(final Request2 request, final Response2 response) {
        // Reading and parsing run off the calling thread, and this method returns before either
        // finishes.
        TaskExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = null;
                try {
                    String responseBody = StreamUtils.readString(response.stream);
                    AppLogger.log(Log.DEBUG,
                            "AsyncNetworkJSONListener",
                            request.uri.toString()
                                    + " <<<<<<< "
                                    + responseBody.replaceAll("\n|\r", ""));
                    jsonObject = new JSONObject(responseBody);
                } catch (Exception exp) {
                    // On a read or parse failure the stream is closed here and onError runs on the
                    // background thread, not the main thread; the return skips the success path
                    // below.
                    AppLogger.logException(exp);
                    ErrorReporter.report(exp);
                    try {
                        response.stream.close();
                    } catch (Exception closeExp) {
                        ErrorReporter.report(closeExp);
                    }
                    onError(exp);
                    return;
                }

                final JSONObject finalJsonObject = jsonObject;
                // Only the parsed object crosses to the main thread, so the stream can be closed
                // right after posting without the subclass callback needing it.
                TaskExecutor.executeOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        AsyncNetworkJSONListener.this.onComplete(request, finalJsonObject);
                    }
                });
                try {
                    response.stream.close();
                } catch (Exception closeExp) {
                    ErrorReporter.report(closeExp);
                }
            }
        });
    }

    // 返回的是一个json对象
    public void onComplete(Request2 request, JSONObject responseBody) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

}
