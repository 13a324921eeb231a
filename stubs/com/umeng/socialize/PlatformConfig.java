// Stand-in for Umeng share's PlatformConfig, not served here: keeps the WeChat app id and key.
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinId;
    static String weixinKey;

    public static void setWeixin(String id, String key) {
        weixinId = id;
        weixinKey = key;
    }
}
