// Stand-in for the Pangle (bytedance openadsdk) ad SDK, not served here: creates the ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public String getSdkVersion() {
        // Fixed text, not the SDK's version number.
        return "stand-in";
    }

    public TTAdNative createAdNative(Context context) {
        return new AdNative(context);
    }
}
