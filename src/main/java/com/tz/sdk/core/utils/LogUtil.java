/*
 * Wraps android.util.Log at debug and error level with two static switches; logging starts
 * enabled, with verbose off.
 */
package com.tz.sdk.core.utils;

import android.util.Log;

/**
 * SDK 日志：enabled 控制是否输出，verbose 控制是否输出详细日志（verboseOnly 的那些）
 */
public final class LogUtil {
    private static boolean enabled = true;
    private static boolean verbose = false;

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void setVerbose(boolean isVerbose) {
        verbose = isVerbose;
    }

    public static void debug(String tag, String msg, boolean verboseOnly) {
        // Example: with logging enabled and verbose off, a message with verboseOnly false is
        // logged, but one with verboseOnly true is dropped.
        if (enabled && (verbose || !verboseOnly)) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg, boolean verboseOnly) {
        if (enabled && (verbose || !verboseOnly)) {
            Log.e(tag, msg);
        }
    }
}
