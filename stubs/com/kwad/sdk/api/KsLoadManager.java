// Stand-in for the Kuaishou (kwad) ad SDK, not served here: the ad loader and its load callbacks.
package com.kwad.sdk.api;

import java.util.List;

public interface KsLoadManager {
    interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<? extends KsNativeAd> ads);
    }

    interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<? extends KsRewardVideoAd> ads);
    }

    interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    void loadNativeAd(KsScene scene, NativeAdListener listener);

    void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener);

    void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener);
}
