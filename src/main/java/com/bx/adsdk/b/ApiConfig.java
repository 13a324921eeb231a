package com.bx.adsdk.b;

public class ApiConfig {

    public static String domainUrl = "";
    public static String serverUrl = "https://sdk-server.example/";
    public static String sdkPath = "/novel-sdk";

    public static String activityPath = "/activity/index";
    public static String apiPath = "/novelApi";
    public static String domainMethod = "getDomain";

    private static String appKey;

    public static String getAppKey() {
        return appKey;
    }
    public static void setAppKey(String appKey) {
        ApiConfig.appKey = appKey;
    }
}
