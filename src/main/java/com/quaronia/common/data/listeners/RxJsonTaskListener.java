/*
 * Reads the body as text, logs it, and parses it into a JSONObject for onTransform; unlike its
 * base class, it allows caching.
 */
package com.quaronia.common.data.listeners;

import android.util.Log;

import java.io.InputStream;

import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.StreamUtils;

/**
 * Listener that reads the response body as a {@link JSONObject}.
 *
 * @param <R> result
 */
public abstract class RxJsonTaskListener<R> extends RxHttpTaskListener<R, JSONObject> implements AsyncHttpTaskListener<JSONObject> {

    @Override
    public final JSONObject onStream(String url, InputStream stream) throws Throwable {
        String json = StreamUtils.readString(stream);
        // Line breaks are removed so each response is logged on a single line.
        AppLogger.log(Log.DEBUG, "RxJsonTaskListener", url + " <<<<<<< " + json.replaceAll("\n|\r", ""));
        return new JSONObject(json);
    }

    @Override
    public boolean shouldCache() {
        return true;
    }
}
