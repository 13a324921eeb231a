/*
 * Forwards each RxJava emission unchanged to onSuccess and turns any stream error into onFailure
 * with the fixed code "250" and the throwable's message, which may be null. The Disposable
 * received in onSubscribe is held so onComplete can dispose it if still active.
 */
package com.ym.library.net;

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
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(Throwable e, String errCode, String errMsg);
}
