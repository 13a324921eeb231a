// Stand-in for the Baidu mobads SDK, not served here: a reward video. The load answers on the main thread (an empty ad place id fails through onAdFailed)
// and the video is ready once downloaded, DOWNLOAD_MS later; showing a ready ad reports shown, completed and closed, in that order.
package com.baidu.mobads.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RewardVideoAd {
    public static final long DOWNLOAD_MS = 200;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private boolean loaded;

    public interface RewardVideoAdListener {
        void playCompletion();

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public RewardVideoAd(Activity activity, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        main.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed("empty ad place id");
                return;
            }
            main.postDelayed(() -> {
                loaded = true;
                listener.onVideoDownloadSuccess();
            }, DOWNLOAD_MS);
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        main.post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            listener.onAdClose(1f);
        });
    }
}
