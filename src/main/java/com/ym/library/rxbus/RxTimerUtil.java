/*
 * Holds at most one Observable.interval in a static Disposable. Ticks count up from 0, the first
 * arriving one period after the start, and are delivered on the main thread.
 */
package com.ym.library.rxbus;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * One app-wide periodic timer on the main thread; a new interval replaces the running one.
 */
public class RxTimerUtil {

    private static Disposable mDisposable;

    public static void interval(long milliseconds, final IRxNext next) {
        // Disposes the previous timer first, so the old one stops before the new one starts.
        cancel();
        mDisposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    // With a null callback the timer still ticks, but nothing is called.
                    if (next != null) next.doNext(number);
                });
    }

    public static void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
