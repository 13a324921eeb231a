// Stand-in for the Sigmob (windad) ad SDK, not served here: the app id and key.
package com.sigmob.windad;

public class WindAdOptions {
    public final String appId;
    public final String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
