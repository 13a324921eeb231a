// Stand-in for the Sigmob (windad) ad SDK, not served here: the shared reward video player. A load answers its listener on the main thread (an empty placement id
// fails through onVideoAdLoadError) and makes the placement ready; showing a ready placement reports start, end
// and closed, in that order.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;

import java.util.HashSet;
import java.util.Set;

public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd SHARED = new WindRewardedVideoAd();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> ready = new HashSet<>();
    private WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() {
        return SHARED;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(WindRewardAdRequest request) {
        final String id = request.getPlacementId();
        main.post(() -> {
            if (TextUtils.isEmpty(id)) {
                if (listener != null) {
                    listener.onVideoAdLoadError(new WindAdError(600100, "empty placement id"), id);
                }
                return;
            }
            ready.add(id);
            if (listener != null) {
                listener.onVideoAdLoadSuccess(id);
                listener.onVideoAdPreLoadSuccess(id);
            }
        });
    }

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public void show(Activity activity, WindRewardAdRequest request) {
        final String id = request.getPlacementId();
        if (!ready.remove(id)) {
            return;
        }
        final WindRewardedVideoAdListener l = listener;
        main.post(() -> {
            if (l == null) {
                return;
            }
            l.onVideoAdPlayStart(id);
            l.onVideoAdPlayEnd(id);
            // Always reported complete; the real SDK reports whether the video was watched
            // through.
            l.onVideoAdClosed(new WindRewardInfo(true), id);
        });
    }
}
