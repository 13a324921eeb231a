// Stand-in for the Pangle (bytedance openadsdk) ad SDK, not served here: the SDK entry point; init keeps the config.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
