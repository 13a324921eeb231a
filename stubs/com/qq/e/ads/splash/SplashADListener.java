// Stand-in for the GDT (Tencent, com.qq.e) ad SDK, not served here: splash callbacks.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    void onADTick(long msLeft);

    void onADExposure();

    void onADLoaded(long expireTimestamp);
}
