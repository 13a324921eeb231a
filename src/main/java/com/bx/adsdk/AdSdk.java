/*
 * Static entry point for the SDK. init stores the application context and the two keys in
 * CampaignCredentials, where later requests read them. exposure posts a type-1 log entry to the
 * server, and setDebug switches logging. init must run before getAppContext or exposure, or they
 * work with unset values.
 */
package com.bx.adsdk;

import android.app.Application;
import android.content.Context;

import com.bx.adsdk.b.ApiConfig;
import com.bx.adsdk.b.DeviceParams;
import com.bx.adsdk.b.HttpHelper;
import com.bx.adsdk.util.CampaignCredentials;
import com.bx.adsdk.util.Logger;

import java.util.Map;

public class AdSdk {
    private static Context appContext;

    public static Context getAppContext() {
        // Before init the failure is logged but null is still returned, so callers must handle
        // null.
        if (appContext == null) {
            Logger.logFailure("");
        }
        return appContext;
    }

    public static void exposure(String placeId, String requestId) {
        try {
            // Any exception from building or posting the entry is caught and logged, so exposure
            // never throws to the host.
            Map<String, Object> logParams = DeviceParams.getLogParams(CampaignCredentials.getAppKey(), placeId, requestId, 1);
            HttpHelper.post(ApiConfig.serverUrl, ApiConfig.domainMethod, logParams, null);
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    public static void init(Application application, String appKey, String secretKey) {
        try {
            appContext = application;
            CampaignCredentials.setAppKey(appKey);
            CampaignCredentials.setSecretKey(secretKey);
        } catch (java.lang.Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    public static void setDebug(boolean debug) {
        Logger.enabled = debug;
    }
}
