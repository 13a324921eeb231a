// Stand-in for the Pangle (bytedance openadsdk) ad SDK, not served here: a draw (full screen feed) video ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public interface TTDrawFeedAd extends TTFeedAd {
    interface DrawVideoListener {
        void onClickRetry();

        void onClick();
    }

    void setActivityForDownloadApp(Activity activity);

    void setDrawVideoListener(DrawVideoListener listener);

    void setCanInterruptVideoPlay(boolean canInterrupt);

    View getAdView();
}
