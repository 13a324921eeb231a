// Stand-in for the GDT (Tencent, com.qq.e) ad SDK, not served here: interstitial callbacks.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onNoAD(AdError error);

    void onADExposure();

    void onADClosed();
}
