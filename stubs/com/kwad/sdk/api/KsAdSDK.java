// Stand-in for the Kuaishou (kwad) ad SDK, not served here: the SDK entry point; init keeps the config.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    static SdkConfig config;
    private static final KsLoadManager LOAD_MANAGER = new LoadManager();

    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        // Always true; the SDK returns false when init fails.
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
