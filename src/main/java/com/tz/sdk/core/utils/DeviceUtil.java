/*
 * Returns the Android ID as the device id, exactly as Settings.Secure reports it.
 */
package com.tz.sdk.core.utils;

import android.content.Context;
import android.provider.Settings;

public final class DeviceUtil {
    /**
     * 设备号：Android ID
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
