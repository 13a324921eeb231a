// Stand-in for the Tencent shanhu ad SDK: splash image callbacks.
package com.tencent.ep.shanhuad.adpublic.adbuilder;

import com.tencent.ep.shanhuad.adpublic.ADError;

public interface SplashAdListener {
    void onADExposure();

    void onADClicked();

    void onADTick(long msLeft);

    void onADDismissed();

    void onADPresent();

    void onAdError(ADError error);
}
