package com.quaronia.common.utils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.subjects.SingleSubject;

/**
 * A Single that its subclass completes with onSuccess or onError; subscribers that come later get
 * the same outcome.
 */
public abstract class NiceSubject<T> extends Single<T> {
    private final SingleSubject<T> subject = SingleSubject.create();

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        subject.subscribe(observer);
    }

    public void onSuccess(T value) {
        subject.onSuccess(value);
    }

    public void onError(Throwable error) {
        subject.onError(error);
    }
}
