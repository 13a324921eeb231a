// Stand-in for the Tencent shanhu ad SDK: a reward video. The load answers on the main thread with the ad's
// meta info; showing it reports shown, reward and closed, in that order, on the main thread.
package com.tencent.ep.shanhuad.adpublic.adbuilder;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ep.shanhuad.adpublic.ADError;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;

public class RewardVideo {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardVideoListener listener;

    public interface RewardVideoListener {
        void onLoaded(AdMetaInfo info);

        void onADShow();

        void onReward();

        void onADClose();

        void onAdError(ADError error);
    }

    public RewardVideo(Context context) {
    }

    public void load(final int adId, final RewardVideoListener listener) {
        this.listener = listener;
        handler.post(() -> {
            if (adId <= 0) {
                listener.onAdError(new ADError(-1, "no reward video for position " + adId));
                return;
            }
            AdMetaInfo info = new AdMetaInfo();
            info.uniqueKey = "reward-" + adId + "-" + System.nanoTime();
            info.display.positionId = adId;
            listener.onLoaded(info);
        });
    }

    public void showAD(Activity activity) {
        final RewardVideoListener l = listener;
        if (l == null) {
            return;
        }
        handler.post(() -> {
            l.onADShow();
            l.onReward();
            l.onADClose();
        });
    }
}
