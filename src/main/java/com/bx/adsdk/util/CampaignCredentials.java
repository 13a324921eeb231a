/*
 * Holds the app key, secret key and user id in static fields, so the whole process shares one set;
 * each value stays null until its setter runs.
 */
package com.bx.adsdk.util;

public class CampaignCredentials {
    private static String appKey;
    private static String secretKey;
    private static String userId;

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String appKey) {
        CampaignCredentials.appKey = appKey;
    }

    public static String getSecretKey() {
        return secretKey;
    }

    public static void setSecretKey(String secretKey) {
        CampaignCredentials.secretKey = secretKey;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String userId) {
        CampaignCredentials.userId = userId;
    }
}
