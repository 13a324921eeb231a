// Stand-in for the Pangle (bytedance openadsdk) ad SDK, not served here: a splash ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {
    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);
}
