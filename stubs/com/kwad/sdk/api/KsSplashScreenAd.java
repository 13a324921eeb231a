// Stand-in for the Kuaishou (kwad) ad SDK, not served here: a splash ad, shown as a fragment.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public interface KsSplashScreenAd {
    interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    Fragment getFragment(SplashScreenAdInteractionListener listener);
}
