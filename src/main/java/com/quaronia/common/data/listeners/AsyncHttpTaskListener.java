/*
 * Callbacks for the outcome of an HTTP task, plus a flag saying whether its responses may be
 * cached.
 */
package com.quaronia.common.data.listeners;

import android.support.annotation.Nullable;

import unnamed.StreamHandler;

public interface AsyncHttpTaskListener<T> extends StreamHandler<T> {

    void onComplete(String url, @Nullable T result);

    void onError(Throwable throwable);

    boolean shouldCache();
}
