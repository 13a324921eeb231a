// Stand-in for the GDT (Tencent, com.qq.e) ad SDK, not served here: reward video callbacks.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onError(AdError error);

    void onADShow();

    void onADExpose();

    void onVideoCached();

    void onADLoad();

    void onVideoComplete();

    void onReward();

    void onADClose();

    void onADClick();
}
