/*
 * RxJava observer base that unwraps a Response envelope by its status string and routes it to
 * onSuccess or onFailure, so subclasses see only the data or an error code. Stream errors arrive
 * as code "250"; the subscription is kept in onSubscribe and disposed on completion. restartApp
 * separately schedules the splash activity to open one second later through AlarmManager.
 */
package com.ym.modulecommon.net;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ym.modulecommon.AppliContext;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<Response<T>> {
    private Disposable disposable;

    @Override
    public void onNext(Response<T> response) {
        // Status "200" without a result still calls onSuccess, passing null, so implementations
        // must accept null data.
        if (TextUtils.equals(response.status, "200")) {
            if (response.result != null) {
                onSuccess(response.result.data);
            } else {
                onSuccess(null);
            }
        } else if (TextUtils.equals(response.status, "101")) {
            // 状态101不回调
        } else if(TextUtils.equals(response.status,"160")){
            // The throwable is null here, so onFailure implementations must not assume e is set.
            onFailure(null, "160", "请重试");
        }else {
            // Example: status "500" with msg "busy" gives onFailure(Exception("busy"), "500",
            // "busy"); a null status also ends up here because TextUtils.equals returns false for
            // it.
            onFailure(new Exception(response.msg), response.status, response.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        // getMessage can be null, so msg may be null on this path.
        onFailure(e, "250", e.getMessage());
    }

    public void restartApp() {
        Intent intent = new Intent();
        intent.setClassName(AppliContext.get().getPackageName(), "com.ym.piggybank.SplashActivity");
        PendingIntent restartIntent = PendingIntent.getActivity(
                AppliContext.get(), 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) AppliContext.get().getSystemService(Context.ALARM_SERVICE);
        // RTC fires by wall-clock time but does not wake a sleeping device; FLAG_CANCEL_CURRENT
        // replaces any earlier pending restart with the same request code.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用
    }

    @Override
    public void onComplete() {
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
