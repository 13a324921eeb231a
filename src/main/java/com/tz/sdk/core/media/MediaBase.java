/*
 * Holds the host app's identity and the ad platform credentials. The Context constructor reads the
 * package name, signature and size once. appId, appSecret and appBundle are backed by SPUtil
 * storage: setters write to both the field and storage, and getters load from storage while the
 * field is null. Channel and the TZ key and secret live only in memory.
 */
package com.tz.sdk.core.media;

import android.content.Context;

import com.tz.sdk.core.utils.PackageUtil;
import com.tz.sdk.core.utils.SPUtil;

/**
 * 媒体基础信息
 */
public class MediaBase {
    public String appId;                        //广告平台ID
    public String appSecret;                    //广告平台密钥
    public String appBundle;                    //媒体包名
    public String tzKey;                        //TZ Key
    public String tzSecret;                     //TZ Secret
    public String packageName;                  //包名
    public String packageSignature;             //包签名
    public String channel;                      //渠道名
    public long packageSize;                    //包大小
    public Context context;

    /**
     * Leaves context null. The storage-backed getters and setters pass this field to SPUtil.get.
     */
    public MediaBase() {
    }

    public MediaBase(Context context) {
        this.context = context;
        packageName = context.getApplicationContext().getPackageName();
        packageSignature = PackageUtil.getPackageSignature(context);
        packageSize = PackageUtil.getPackageSize(context);
    }

    public String getAppBundle() {
        // Lazy load. If storage also yields null, the next call reads storage again.
        if (null == appBundle) {
            appBundle = SPUtil.get(context).getString("app_bundle");
        }
        return appBundle;
    }

    public String getAppId() {
        if (null == appId) {
            appId = SPUtil.get(context).getString("app_id");
        }
        return appId;
    }

    public String getAppSecret() {
        if (null == appSecret) {
            appSecret = SPUtil.get(context).getString("app_secret");
        }
        return appSecret;
    }

    public String getChannel() {
        return channel;
    }

    public Context getContext() {
        return context;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageSignature() {
        return packageSignature;
    }

    public long getPackageSize() {
        return packageSize;
    }

    public String getTzKey() {
        return tzKey;
    }

    public String getTzSecret() {
        return tzSecret;
    }

    public void setAppBundle(String appBundle) {
        this.appBundle = appBundle;
        // Writes through to storage, so the value is available to a later instance via
        // getAppBundle().
        SPUtil.get(context).put("app_bundle", appBundle);
    }

    public void setAppId(String appId) {
        this.appId = appId;
        SPUtil.get(context).put("app_id", appId);
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        SPUtil.get(context).put("app_secret", appSecret);
    }

    /**
     * Not persisted, unlike the app ID, secret and bundle.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setTzKey(String tzKey) {
        this.tzKey = tzKey;
    }

    public void setTzSecret(String tzSecret) {
        this.tzSecret = tzSecret;
    }

    /**
     * Includes both secrets but leaves out packageSignature and context.
     */
    @Override
    public String toString() {
        return "MediaBase{" +
                "appId='" + appId + '\'' +
                ", appSecret='" + appSecret + '\'' +
                ", appBundle='" + appBundle + '\'' +
                ", tzKey='" + tzKey + '\'' +
                ", tzSecret='" + tzSecret + '\'' +
                ", packageName='" + packageName + '\'' +
                ", packageSize=" + packageSize +
                ", channel='" + channel + '\'' +
                '}';
    }
}
