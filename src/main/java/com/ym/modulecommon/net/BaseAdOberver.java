/*
 * RxJava observer base that passes each item straight to onSuccess and any stream error to
 * onFailure with code "250" and the throwable's message.
 */
package com.ym.modulecommon.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseAdOberver<T> implements Observer<T> {
    private Disposable disposable;

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, "250", e.getMessage());
    }

    @Override
    public void onComplete() {
        // Only completion disposes the saved subscription; the error path does not touch it.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    public abstract void onFailure(Throwable e, String errorCode, String msg);

    public abstract void onSuccess(T t);

}
