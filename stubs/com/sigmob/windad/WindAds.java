// Stand-in for the Sigmob (windad) ad SDK, not served here: the SDK entry point; start keeps the options.
package com.sigmob.windad;

import android.app.Activity;
import android.content.Context;

public class WindAds {
    private static final WindAds SHARED = new WindAds();
    public WindAdOptions options;

    public static WindAds sharedAds() {
        return SHARED;
    }

    /**
     * Asks for nothing here; the real SDK requests permissions.
     */
    public static void requestPermission(Activity activity) {
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        this.options = options;
        return true;
    }
}
