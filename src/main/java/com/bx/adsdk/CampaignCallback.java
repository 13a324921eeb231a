/*
 * The host subclasses this to receive fragment events; every default does nothing.
 */
package com.bx.adsdk;

public class CampaignCallback {

    public void campaignFinish() {

    }

    public void mediaWithdraw(String requestId) {

    }

    public void showAd(String requestId) {
    }

    public void clickShare(String requestId) {
    }
}
