// Stand-in for the Baidu mobads SDK, not served here: interstitial callbacks.
package com.baidu.mobads;

public interface InterstitialAdListener {
    void onAdClick(InterstitialAd ad);

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdReady();
}
