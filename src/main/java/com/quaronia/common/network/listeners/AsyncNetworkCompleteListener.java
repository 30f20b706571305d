/*
 * Handles a finished network response on the calling thread by reading the body, logging it with
 * line breaks removed, and parsing it as JSON only as a validity check; the parsed object is
 * dropped.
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

public class AsyncNetworkCompleteListener implements AsyncNetworkListener {

    private static final String logTag = AsyncNetworkCompleteListener.class.getSimpleName();

    @Override
    public void onComplete(Request2 request, Response2 response) {
        // Any read or parse failure is only passed to the error reporter; onError is not called
        // from here.
        try {
            String responseBody = StreamUtils.readString(response.stream);
            AppLogger.log(Log.DEBUG,
                    logTag,
                    request.uri.toString() + " <<<<<<< " + responseBody.replaceAll("\n|\r", ""));
            // Parsed only to check that the body is valid JSON
            new JSONObject(responseBody);
        } catch (Exception exp) {
            ErrorReporter.report(exp);
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }
}
