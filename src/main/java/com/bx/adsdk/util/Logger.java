/*
 * Writes all output under one fixed tag. Debug output depends on the static enabled flag, while
 * errors and failures are always written.
 */
package com.bx.adsdk.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

public class Logger {
    private static final String TAG = "bxad";
    public static boolean enabled;

    public static void logDebug(Object... args) {
        if (enabled) {
            Log.d(TAG, Arrays.toString(args));
        }
    }

    public static void logError(String... messages) {
        Log.e(TAG, TextUtils.join(" ", messages));
    }

    public static void logFailure(String message) {
        // String.valueOf prints a null message as "null" instead of failing.
        Log.w(TAG, String.valueOf(message));
    }
}
