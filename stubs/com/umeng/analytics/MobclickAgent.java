package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng analytics' MobclickAgent (not served here): logs each call instead of sending it.
 */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d("MobclickAgent", eventId + ": " + label);
    }

    /**
     * Empty here; Umeng times sessions from onResume and onPause.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
