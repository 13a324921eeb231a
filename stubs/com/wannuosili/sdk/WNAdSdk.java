// Stand-in for the Wannuosili ad SDK, not served here: the SDK entry point; initialize keeps the config.
package com.wannuosili.sdk;

public class WNAdSdk {
    private static final WNAdManager MANAGER = new WNAdManager();
    static WNAdConfig config;

    public static void initialize(WNAdConfig adConfig) {
        config = adConfig;
    }

    public static WNAdManager getAdManager() {
        return MANAGER;
    }
}
