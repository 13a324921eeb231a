// Stand-in for the Pangle (bytedance openadsdk) ad SDK, not served here: the ad loader and its load callbacks.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener);

    void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout);

    void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener);

    void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener);

    void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener);

    void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener);

    void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener);
}
