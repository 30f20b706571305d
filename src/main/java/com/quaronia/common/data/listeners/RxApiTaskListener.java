/*
 * Turns a parsed API response into a value of type R and treats a nonzero code as a failure.
 * onStream parses the body with LoganSquare into the class or parameterized type given at
 * construction. onComplete is marked for a worker thread: it checks the code, calls the subclass's
 * onTransform, and posts onSuccess or onError to the main thread.
 */
package com.quaronia.common.data.listeners;

import android.support.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.network.ThreadMode;

import java.io.InputStream;

import unnamed.ErrorReporter;
import unnamed.TaskExecutor;

public abstract class RxApiTaskListener<R, T extends BaseResponsePojo> extends RxHttpTaskListener<R, T>
        implements AsyncHttpTaskListener<T> {

    private Class<T> clazz;
    private ParameterizedType<T> parameterizedType;

    /**
     * With this constructor neither type is set, so onStream throws unless a subclass overrides
     * it.
     */
    public RxApiTaskListener() {
    }

    public RxApiTaskListener(Class<T> clazz) {
        this.clazz = clazz;
    }

    public RxApiTaskListener(ParameterizedType<T> parameterizedType) {
        this.parameterizedType = parameterizedType;
    }

    @ThreadMode(ThreadMode.Type.WORKER)
    @Override
    public final void onComplete(String url, @Nullable T result) {
        try {
            // A null result throws NullPointerException here, and a nonzero code becomes an
            // ApiRequestException carrying the code and message; both reach the catch below.
            if (result.code != 0) {
                throw new ApiRequestException(result.code, result.msg);
            }

            final R r = onTransform(result);
            // A null transform result is turned into an error instead of being delivered.
            if (r == null) {
                throw new NullPointerException("Null onTransform result for " + url);
            }

            TaskExecutor.executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    onSuccess(r);
                }
            });

        } catch (final Throwable throwable) {
            // Every failure above is reported first and then delivered through onError on the main
            // thread.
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
    public T onStream(String url, InputStream stream) throws Throwable {
        // Each constructor sets at most one of these two fields, so only one branch can apply to a
        // given instance.
        if (clazz != null) {
            return LoganSquare.parse(stream, clazz);
        } else if (parameterizedType != null) {
            return LoganSquare.parse(stream, parameterizedType);
        } else {
            throw new AbstractMethodError("onStream Method need to be override");
        }
    }

    @Override
    public abstract R onTransform(T result) throws Throwable;
}
