/*
 * Builds the parameter sets the SDK sends: a signed query string for the page address, a signed
 * request map of device, network and app details, a log map and two more maps. Signed sets read
 * appKey, secret and user id from CampaignCredentials, so init and the user id must be set first.
 * SignUtil signs over the secret, appKey, the call's own timestamp and the user id, and each call
 * reads the clock again.
 */
package com.bx.adsdk.b;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bx.adsdk.util.AppInfo;
import com.bx.adsdk.util.CampaignCredentials;
import com.bx.adsdk.util.DeviceInfo;
import com.bx.adsdk.util.PrefsHelper;
import com.bx.adsdk.util.RootChecker;
import com.bx.adsdk.util.ScreenUtil;
import com.bx.adsdk.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

public class DeviceParams {


    /**
     * The signed timestamp and rt are read from the clock separately, so rt can be slightly later,
     * and only timestamp enters the signature.
     */
    public static String buildQueryString(Context context,String placeId) {
        long timestamp = System.currentTimeMillis();
        String appKey = CampaignCredentials.getAppKey();
        String signKey = CampaignCredentials.getSecretKey();
        String userId = CampaignCredentials.getUserId();
        String deviceId = DeviceInfo.getDeviceId(context);
        String sign = SignUtil.buildSignature(signKey, appKey, timestamp,userId);
        String sdkVersion = "1.3.3";
        StringBuilder params = new StringBuilder();
        // The result starts with a question mark so it can follow a path directly, for example
        // ?appKey=k&timestamp=t&consumerId=u and so on.
        params.append("?appKey=").append(appKey)
                .append("&timestamp=").append(timestamp)
                .append("&consumerId=").append(userId)
                .append("&sign=").append(sign)
                .append("&deviceId=").append(deviceId)
                .append("&sdkVersion=").append(sdkVersion);
        params.append("&rt=").append(System.currentTimeMillis());
        params.append("&placeId=").append(placeId);
        params.append("&appVersion=").append(AppInfo.getAppVersion(context));
        return params.toString();
    }




    public static Map<String, Object> getDeviceInfo(Activity activity) {
        Map<String, Object> params = new HashMap(24);
        params.put("imei", DeviceInfo.getDeviceId(activity));
        params.put("mac", DeviceInfo.getMacAddress(activity));
        params.put("androidId", DeviceInfo.getAndroidId(activity));
        params.put("model", Build.MODEL);
        params.put("screenWidth", String.valueOf(ScreenUtil.getScreenWidth(activity)));
        params.put("screenHeight", String.valueOf(ScreenUtil.getScreenHeight(activity)));
        params.put("osVersion", Build.VERSION.RELEASE);
        // deviceType is 2 for a tablet and 1 otherwise; getRequestParams takes its deviceType from
        // DeviceInfo.getDeviceType instead.
        params.put("deviceType", DeviceInfo.isTablet(activity) ? "2" : "1");
        params.put("", DeviceInfo.getUserAgent(activity));
        params.put("", String.valueOf(ScreenUtil.getDensity(activity)));
        params.put("screenOrientation", ScreenUtil.getOrientation());
        params.put("brand", Build.BRAND);
        // serialNo carries the Android ID again rather than a separate value.
        params.put("serialNo", DeviceInfo.getAndroidId(activity));
        // Only this preference read is skipped when the activity is null.
        if (activity != null) {
            params.put("", PrefsHelper.getInstance(activity).getString(""));
        }
        params.put("connectionType",  DeviceInfo.getNetworkType(activity));
        String operatorType = DeviceInfo.getOperatorType(activity);
        params.put("operatorType", operatorType);
        params.put("vendor", Build.MANUFACTURER);
        params.put("imsi", DeviceInfo.getSubscriberId(activity));
        // osType is fixed at 1 for every call.
        params.put("osType", "1");
        return params;
    }

    /**
     * Unsigned map holding the caller's user and place ids, with requestType fixed at 1 and the
     * current time.
     */
    public static Map<String, Object> getBaseParams(String userId, String placeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", CampaignCredentials.getAppKey());
        params.put("consumerId", userId);
        params.put("requestType", "1");
        params.put("placeId", placeId);
        params.put("", System.currentTimeMillis());
        return params;
    }


    /**
     * logsType is stored as a string, so 2 becomes "2". AdSdk.exposure sends 1 with the request id
     * in the consumerId slot, and CampaignFragment.initSdk sends 2 with the user id.
     */
    public static Map<String, Object> getLogParams(String appKey, String placeId
            , String consumerId, int logsType) {
        Map<String, Object> params = new HashMap(4);
        params.put("appKey", appKey);
        params.put("placeId", placeId);
        params.put("consumerId", consumerId);
        params.put("logsType", logsType + "");
        return params;
    }

    /**
     * Signed like buildQueryString, with the timestamp sent as a string.
     */
    public static Map<String, Object> getRequestParams(Context context, String placeId) {
        Map<String, Object> params = new HashMap<>();
        long timestamp = System.currentTimeMillis();
        String appKey = CampaignCredentials.getAppKey();
        String signKey = CampaignCredentials.getSecretKey();
        String userId = CampaignCredentials.getUserId();
        String deviceId = DeviceInfo.getDeviceId(context);
        String sign = SignUtil.buildSignature(signKey, appKey, timestamp, userId);
        params.put("appKey", CampaignCredentials.getAppKey());
        params.put("timestamp", String.valueOf(timestamp));
        params.put("consumerId", CampaignCredentials.getUserId());
        params.put("sign", sign);
        params.put("deviceId", deviceId);
        params.put("packageName", AppInfo.getPackageName(context));
        params.put("appName", AppInfo.getAppName(context));
        // requestSource is 2 while a VPN is active and 1 otherwise; authRoot is 1 on a rooted
        // device and 0 otherwise.
        params.put("requestSource", RootChecker.isVpnActive(context) ? "2" : "1");
        params.put("authRoot", RootChecker.isRooted() ? "1" : "0");
        params.put("network", DeviceInfo.getNetworkTypeCode(context));
        params.put("deviceType", String.valueOf(DeviceInfo.getDeviceType(context)));
        params.put("", "android");
        params.put("imei", DeviceInfo.getDeviceId(context));
        params.put("brand", Build.BRAND);
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("carrier", DeviceInfo.getOperatorType(context));
        params.put("mac", DeviceInfo.getMacAddress(context));
        params.put("userAgent", DeviceInfo.getUserAgent(context));
        // These two keep whatever type DeviceInfo returns instead of being turned into strings
        // like the other values.
        params.put("chargingStatus", DeviceInfo.isCharging(context));
        params.put("simCardStatus", DeviceInfo.hasSimCard(context));
        params.put("", PrefsHelper.getStringValue(context, ""));
        params.put("placeId", placeId);
        return params;
    }
}
