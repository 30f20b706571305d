/*
 * Delivers a network response body as a String: the final onComplete reads the stream on a
 * background thread, logs it, and hands the text to the overloadable onComplete on the main thread
 * before closing the stream.
 */
package com.quaronia.common.network.listeners;

import android.util.Log;

import com.quaronia.common.network.AsyncNetworkListener;

import unnamed.ErrorReporter;
import unnamed.Request2;
import unnamed.Response2;
import unnamed.AppLogger;
import unnamed.StreamUtils;
import unnamed.TaskExecutor;

public class AsyncNetworkStringListener implements AsyncNetworkListener {

    public AsyncNetworkStringListener() {
    }

    @Override
    public final void onComplete(final Request2 request, final Response2 response) {
        TaskExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                String responseBody = "";
                // If reading fails, the error is only reported and the empty string is still
                // logged and delivered, so subclasses see "" rather than an onError call.
                try {
                    responseBody = StreamUtils.readString(response.stream);
                } catch (Exception exp) {
                    ErrorReporter.report(exp);
                }

                AppLogger.log(Log.DEBUG,
                        "AsyncNetworkStringListener",
                        request.uri.toString()
                                + " <<<<<<< "
                                + responseBody.replaceAll("\n|\r", ""));
                final String finalResponseBody = responseBody;

                // 切换到主线程
                TaskExecutor.executeOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        AsyncNetworkStringListener.this.onComplete(request, finalResponseBody);
                    }
                });
                // Closing after posting is fine because the main-thread callback receives only the
                // finished string.
                try {
                    response.stream.close();
                } catch (Exception closeExp) {
                    ErrorReporter.report(closeExp);
                }
            }
        });
    }

    public void onComplete(Request2 request, String responseBody) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

}
