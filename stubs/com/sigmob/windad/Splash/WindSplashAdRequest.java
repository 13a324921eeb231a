// Stand-in for the Sigmob (windad) ad SDK, not served here: a splash request.
package com.sigmob.windad.Splash;

import java.util.Map;

/**
 * The user id and options are dropped here, while Sigmob's request keeps both.
 */
public class WindSplashAdRequest {
    private final String placementId;
    private boolean disableAutoHideAd;
    private int fetchDelay;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public boolean isDisableAutoHideAd() {
        return disableAutoHideAd;
    }

    public void setDisableAutoHideAd(boolean disable) {
        disableAutoHideAd = disable;
    }

    public int getFetchDelay() {
        return fetchDelay;
    }

    public void setFetchDelay(int seconds) {
        fetchDelay = seconds;
    }
}
