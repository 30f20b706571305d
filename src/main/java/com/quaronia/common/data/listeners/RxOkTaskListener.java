/*
 * Signals completion or error for API calls whose body carries only a code and a message. onStream
 * parses the body into a BaseResponsePojo. onComplete, marked for a worker thread, checks the code
 * and posts either the no-argument completion or onError to the main thread.
 */
package com.quaronia.common.data.listeners;

import android.support.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.utils.NiceCompletableSubject;

import java.io.InputStream;

import unnamed.ErrorReporter;
import unnamed.TaskExecutor;

/**
 * Listener for API calls that only report success or failure.
 */
public final class RxOkTaskListener extends NiceCompletableSubject implements AsyncHttpTaskListener<BaseResponsePojo> {

    @ThreadMode(ThreadMode.Type.WORKER)
    @Override
    public final void onComplete(String url, @Nullable BaseResponsePojo result) {
        try {
            // A null result throws here and goes to onError in the same way as an API failure; a
            // nonzero code becomes an ApiRequestException with the code and message.
            if (result.code != 0) {
                throw new ApiRequestException(result.code, result.msg);
            }

            TaskExecutor.executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // This calls the no-argument onComplete, not the two-argument callback it is
                    // called from.
                    onComplete();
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
    public final boolean shouldCache() {
        // Results are never cached, since only the outcome matters.
        return false;
    }

    @Override
    public final BaseResponsePojo onStream(String url, InputStream stream) throws Throwable {
        return LoganSquare.parse(stream, BaseResponsePojo.class);
    }
}
