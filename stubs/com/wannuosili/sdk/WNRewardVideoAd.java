// Stand-in for the Wannuosili ad SDK, not served here: a reward video; showing it reports shown, reward and closed, in that order, on the main thread.
package com.wannuosili.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class WNRewardVideoAd {
    private InteractionListener listener;

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onLoad(WNRewardVideoAd ad);
    }

    public interface InteractionListener {
        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onAdShow();

        void onAdClick();

        void onAdClose();
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public int getType() {
        return 1;
    }

    public void setDownloadListener(WNAdDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity) {
        final InteractionListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l == null) {
                return;
            }
            l.onAdShow();
            l.onVideoComplete();
            l.onRewardVerify(true, 1, "");
            l.onAdClose();
        });
    }
}
