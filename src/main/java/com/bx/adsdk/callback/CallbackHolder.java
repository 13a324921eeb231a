/*
 * One process-wide holder for a single CampaignCallback, so fragments created later read the
 * callback the host registered earlier. Each setCallback replaces the previous callback.
 */
package com.bx.adsdk.callback;

import com.bx.adsdk.CampaignCallback;

public class CallbackHolder {
    public static CallbackHolder instance = new CallbackHolder();
    public CampaignCallback callback;

    public static CallbackHolder getInstance() {
        return instance;
    }

    public void setCallback(CampaignCallback callback) {
        this.callback = callback;
    }

    public CampaignCallback getCallback() {
        return callback;
    }
}
