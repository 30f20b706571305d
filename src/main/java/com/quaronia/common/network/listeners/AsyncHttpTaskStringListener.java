/*
 * Reads an HTTP response body as a String, with empty completion and error hooks and no caching.
 */
package com.quaronia.common.network.listeners;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

import java.io.InputStream;

import unnamed.ErrorReporter;
import unnamed.StreamUtils;

public class AsyncHttpTaskStringListener implements AsyncHttpTaskListener<String> {

	@Override
	public String onStream(String requestURL, InputStream stream) {
		String responseBody = "";
		// A read failure is reported and swallowed, so the caller gets an empty string instead of
		// an exception.
		try {
			responseBody = StreamUtils.readString(stream);
		} catch (Exception exp) {
			ErrorReporter.report(exp);
		}
		return responseBody;
	}

	@Override
	public void onComplete(String requestURL, String result) {

	}

	@Override
	public void onError(Throwable throwable) {

	}

	@Override
	public boolean shouldCache() {
		return false;
	}
}
