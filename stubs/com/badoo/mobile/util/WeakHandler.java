package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for com.badoo.mobile.util.WeakHandler (not served by Maven Central): posts and removes
 * runnables on the main looper through a plain Handler, with the members the app calls.
 */
public class WeakHandler {
    /**
     * Always the main looper, which holds posted runnables strongly, unlike the library's
     * WeakHandler.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public boolean postDelayed(Runnable r, long delayMillis) {
        return mHandler.postDelayed(r, delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        mHandler.removeCallbacks(r);
    }
}
