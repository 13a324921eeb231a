/*
 * Wraps one Handler on the main looper, created at class load, so runnables posted from any thread
 * run on the UI thread; isUIThread compares the caller's looper with the main one.
 */
package com.ym.library.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static Handler sUiHander;

    static {
        sUiHander = new Handler(Looper.getMainLooper());
    }

    public static boolean isUIThread() {
        Looper last = Looper.myLooper();
        return Looper.getMainLooper().equals(last);
    }

    public static void runOnUIT(Runnable rn) {
        sUiHander.post(rn);
    }

    public static void postOnUIDelayed(Runnable rn, long delayed) {
        sUiHander.postDelayed(rn, delayed);
    }

}
