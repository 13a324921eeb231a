/*
 * Mutable static endpoints and paths shared by the requests. serverUrl serves the domain lookup
 * and the sdkPath post, while domainUrl stays empty until the domain response fills it.
 */
package com.bx.adsdk.b;

public class ApiConfig {

    public static String domainUrl = "";
    // -Dwaimai.server=http://127.0.0.1:<port>/ points the SDK's server at that one (the stand-in in stubs/).
    public static String serverUrl = System.getProperty("waimai.server", "https://sdk-server.example/");
    public static String sdkPath = "/novel-sdk";

    public static String activityPath = "/activity/index";
    public static String apiPath = "/novelApi";
    public static String domainMethod = "getDomain";

    /**
     * Separate from the appKey in CampaignCredentials, which is the one the requests read.
     */
    private static String appKey;

    public static String getAppKey() {
        return appKey;
    }
    public static void setAppKey(String appKey) {
        ApiConfig.appKey = appKey;
    }
}
