/*
 * Stores string values in one private preferences file named tz_sdk. Each get builds a fresh
 * wrapper on the application context, so all wrappers share that file.
 */
package com.tz.sdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 自己的键值存储
 */
public final class SPUtil {
    private final SharedPreferences sp;

    private SPUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("tz_sdk", Context.MODE_PRIVATE);
    }

    public static SPUtil get(Context context) {
        return new SPUtil(context);
    }

    public String getString(String key) {
        // Returns null when the key was never stored.
        return sp.getString(key, null);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
