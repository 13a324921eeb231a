/*
 * Unwraps a Response envelope from an RxJava stream and routes it by its text status code. "200"
 * passes result.data, or null when result is absent, to onSuccess; "101" triggers neither
 * callback; "105" only shows the message as a toast; "160" and every other code go to onFailure.
 * Stream errors become code "250", and onComplete disposes the subscription kept from onSubscribe.
 */
package com.ym.library.net;

import android.text.TextUtils;
import android.widget.Toast;

import com.ym.modulecommon.AppliContext;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<Response<T>> {
    private Disposable disposable;

    @Override
    public void onNext(Response<T> t) {
        // TextUtils.equals accepts null, so a null status matches no code and falls through to the
        // final onFailure branch.
        if (TextUtils.equals(t.status, "200")) {
            if (t.result != null) {
                onSuccess(t.result.data);
            } else {
                onSuccess(null);
            }
        }else if (TextUtils.equals(t.status, "101")) {
            //101 不做处理

        }else if (TextUtils.equals(t.status, "105")) {
            Toast.makeText(AppliContext.get(), t.msg, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals(t.status, "160")) {
            // The Throwable passed here is null, so onFailure implementations must not dereference
            // it without checking.
            onFailure(null, "160", "请重试");
        } else {
            onFailure(new Exception(t.msg), t.status, t.msg == null ? "" : t.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A null message is replaced by an empty string so onFailure always receives non-null text
        // on this path.
        onFailure(e, "250", e.getMessage() == null ? "" : e.getMessage());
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
