/*
 * Base for listeners that convert a response into a value of type R and hand it out on the main
 * thread. onComplete calls the subclass's onTransform, then posts onSuccess with the result. If
 * anything throws, it reports the throwable and posts onError instead. A null transform result is
 * passed on unchanged here.
 */
package com.quaronia.common.data.listeners;

import android.support.annotation.Nullable;

import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.utils.NiceSubject;

import unnamed.ErrorReporter;
import unnamed.TaskExecutor;

public abstract class RxHttpTaskListener<R, T> extends NiceSubject<R> implements AsyncHttpTaskListener<T> {

    @ThreadMode(ThreadMode.Type.WORKER)
    @Override
    public void onComplete(String url, @Nullable T result) {
        try {
            final R r = onTransform(result);
            TaskExecutor.executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    onSuccess(r);
                }
            });
        } catch (final Throwable throwable) {
            ErrorReporter.report(throwable);
            TaskExecutor.executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    onError(throwable);
                }
            });
        }
    }

    @Override
    public boolean shouldCache() {
        // Responses are not cached unless a subclass overrides this.
        return false;
    }

    public abstract R onTransform(T result) throws Throwable;
}
