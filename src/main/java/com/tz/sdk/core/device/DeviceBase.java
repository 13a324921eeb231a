/*
 * Captures a snapshot of the device for the reporter, all read once in the constructor: brand,
 * model, OS release, screen size in pixels, a device id from DeviceUtil, and the SDK version
 * string from the engine's config. uuid and oaid can be set afterwards. getUuid falls back to the
 * "uuid" entry in SPUtil storage, the same key ADEngineConfig.setUuid writes.
 */
package com.tz.sdk.core.device;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tz.sdk.core.engine.ADEngine;
import com.tz.sdk.core.utils.DeviceUtil;
import com.tz.sdk.core.utils.SPUtil;

/**
 * 设备信息
 */

public class DeviceBase {

    public Context context;

    public String brand;
    public String model;
    public String system;
    public int screenWidth;
    public int screenHeight;
    public String imei;
    public String oaid;
    public String uuid;
    public String sdk;

    public String getBrand() {
        return brand;
    }

    public Context getContext() {
        return context;
    }

    public String getImei() {
        return imei;
    }

    public String getModel() {
        return model;
    }

    public String getOaid() {
        return oaid;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public String getSdk() {
        return sdk;
    }

    public String getSystem() {
        return system;
    }

    public String getUuid() {
        // A null uuid, such as when the constructor was given a null deviceId, is loaded from
        // storage on demand; if the stored value is also null, the next call reads storage again.
        if (uuid == null) {
            uuid = SPUtil.get(context).getString("uuid");
        }
        return uuid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Needs an engine that already holds a config: getConfig() returns null before start() assigns
     * one, and the sdk line below then throws. ADEngine only builds this after its config is set.
     */
    public DeviceBase(Context context, String deviceId) {
        this.context = context;
        this.uuid = deviceId;
        brand = Build.BRAND;
        model = Build.MODEL;
        system = Build.VERSION.RELEASE;
        getScreenMetrics();
        imei = DeviceUtil.getDeviceId(context);
        // oaid starts as an empty string, not null, and only setOaid changes it.
        oaid = "";
        sdk = ADEngine.getInstance(context).getConfig().getSdkVersion();
    }

    private void getScreenMetrics() {
        // Uses the default display's metrics; if anything here throws, the stack trace is printed
        // and both sizes stay 0.
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "DeviceBase{" +
                "brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", system='" + system + '\'' +
                ", screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", imei='" + imei + '\'' +
                ", oaid='" + oaid + '\'' +
                ", uuid='" + uuid + '\'' +
                ", sdk='" + sdk + '\'' +
                '}';
    }
}
