package com.quaronia.common.utils;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.subjects.CompletableSubject;

/**
 * A Completable that its subclass ends with onComplete or onError; subscribers that come later get
 * the same outcome.
 */
public abstract class NiceCompletableSubject extends Completable {
    private final CompletableSubject subject = CompletableSubject.create();

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        subject.subscribe(observer);
    }

    public void onComplete() {
        subject.onComplete();
    }

    public void onError(Throwable error) {
        subject.onError(error);
    }
}
