// Stand-in for the Wannuosili ad SDK, not served here: the ad loader. A load answers on the main thread, after the caller has returned (an empty slot id fails
// through onError).
package com.wannuosili.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class WNAdManager {
    public void loadRewardVideoAd(WNAdSlot slot, WNRewardVideoAd.RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(slot.slotId)) {
                listener.onError(-1, "empty slot id");
            } else {
                listener.onLoad(new WNRewardVideoAd());
            }
        });
    }
}
