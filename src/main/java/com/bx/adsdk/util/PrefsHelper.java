/*
 * Lazily creates one process-wide wrapper around the SDK's private SharedPreferences file and
 * reads string values from it.
 */
package com.bx.adsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private static PrefsHelper instance;
    private final SharedPreferences prefs;

    private PrefsHelper(Context context) {
        // Using the application context keeps the singleton from holding on to an Activity.
        prefs = context.getApplicationContext().getSharedPreferences("bxad", Context.MODE_PRIVATE);
    }

    /**
     * This method is synchronized, so two threads can't both create the instance. Only the first
     * caller's context is used; later ones are ignored.
     */
    public static synchronized PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper(context);
        }
        return instance;
    }

    public String getString(String key) {
        // A missing key reads as "".
        return prefs.getString(key, "");
    }

    public static String getStringValue(Context context, String key) {
        return getInstance(context).getString(key);
    }
}
