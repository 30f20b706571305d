/*
 * Reads an HTTP response body as text, logs it, and parses it into a JSONObject; the completion
 * and error hooks are empty so subclasses can override them, and shouldCache returns true.
 */
package com.quaronia.common.network.listeners;

import android.support.annotation.WorkerThread;
import android.util.Log;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

import java.io.InputStream;

import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.StreamUtils;

public class AsyncHttpTaskJSONListener implements AsyncHttpTaskListener<JSONObject> {

	@WorkerThread
	@Override
	public JSONObject onStream(String requestURL, InputStream stream) throws Throwable {
		String responseBody = StreamUtils.readString(stream);
		// Line breaks are stripped so the logged body stays on a single log line.
		AppLogger.log(Log.DEBUG, "AsyncHttpTaskJSONListener",
				requestURL + " <<<<<<< " + responseBody.replaceAll("\n|\r",""));
		return new JSONObject(responseBody);
	}

	@Override
	public void onComplete(String requestURL, JSONObject result) {

	}

	@Override
	public void onError(Throwable throwable) {

	}

	@Override
	public boolean shouldCache() {
		return true;
	}
}
