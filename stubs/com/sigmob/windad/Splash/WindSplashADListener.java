// Stand-in for the Sigmob (windad) ad SDK, not served here: splash callbacks.
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

public interface WindSplashADListener {
    void onSplashAdSuccessPresentScreen();

    void onSplashAdClicked();

    void onSplashClosed();

    void onSplashAdFailToPresent(WindAdError error, String placementId);
}
