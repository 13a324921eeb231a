// Stand-in for the Sigmob (windad) ad SDK, not served here: reward video callbacks.
package com.sigmob.windad.rewardedVideo;

import com.sigmob.windad.WindAdError;

public interface WindRewardedVideoAdListener {
    void onVideoAdPreLoadSuccess(String placementId);

    void onVideoAdPreLoadFail(String placementId);

    void onVideoAdPlayError(WindAdError error, String placementId);

    void onVideoAdPlayStart(String placementId);

    void onVideoAdClosed(WindRewardInfo info, String placementId);

    void onVideoAdPlayEnd(String placementId);

    void onVideoAdLoadSuccess(String placementId);

    void onVideoAdClicked(String placementId);

    void onVideoAdLoadError(WindAdError error, String placementId);
}
