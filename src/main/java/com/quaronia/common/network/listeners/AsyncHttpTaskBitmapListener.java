/*
 * Default Bitmap listener for async HTTP tasks whose hooks do nothing: onStream decodes nothing
 * and returns null, completion and error are ignored, and results are not cached.
 */
package com.quaronia.common.network.listeners;

import android.graphics.Bitmap;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

import java.io.InputStream;

public class AsyncHttpTaskBitmapListener implements AsyncHttpTaskListener<Bitmap> {

    @Override
    public Bitmap onStream(String requestURL, InputStream stream) {
        return null;
    }

    @Override
    public void onComplete(String requestURL, Bitmap result) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
