/*
 * Wraps android.util.Log so that each tag carries the caller's location in the form
 * tag-->:(File.java:line); the e methods leave out the colon after the arrow. Every method logs
 * only while mLogEnabled is true, and nothing in this class changes it from its starting value of
 * true. getTargetStackTraceElement takes index 4 of the current thread's stack trace as the frame
 * of the code that called the log method.
 */
package com.ym.library.utils;

import android.util.Log;

public class LogHelper {

  public static final String TAG = "ZX-Logger";
  private static boolean mLogEnabled = true;

  public static boolean isLogEnabled() {
    return mLogEnabled;
  }

  public static void i(String tag, String msg) {
    if (mLogEnabled) {
      Log.i(tag + "-->:" + getTargetStackTraceElement(), msg);
    }
  }

  public static void e(String tag, String msg) {
    if (mLogEnabled) {
      Log.e(tag + "-->" + getTargetStackTraceElement(), msg);
    }
  }

  public static void e(String tag, String msg, Throwable t) {
    if (mLogEnabled) {
      Log.e(tag + "-->" + getTargetStackTraceElement(), msg, t);
    }
  }

  public static void w(String tag, String msg) {
    if (mLogEnabled) {
      Log.w(tag + "-->:" + getTargetStackTraceElement(), msg);
    }
  }

  public static void v(String tag, String msg) {
    if (mLogEnabled) {
      Log.v(tag + "-->:" + getTargetStackTraceElement(), msg);
    }
  }

  public static void d(String tag, String msg) {
    if (mLogEnabled) {
      Log.d(tag + "-->:" + getTargetStackTraceElement(), msg);
    }
  }

  private static String getTargetStackTraceElement() {
    // find the target invoked method
    StackTraceElement targetStackTrace = null;
    StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
    if (stackTraceElements.length >= 4) {
      targetStackTrace = stackTraceElements[4];
    }
    return targetStackTrace != null ? "(" + targetStackTrace.getFileName() + ":"
        + targetStackTrace.getLineNumber() + ")" : "";
  }
}
