// Stand-in for the Kuaishou (kwad) ad SDK, not served here: a native (self-rendered) ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface KsNativeAd {
    interface AdInteractionListener {
        void onAdShow(KsNativeAd ad);

        void onAdClicked(View view, KsNativeAd ad);
    }

    interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayComplete();
    }

    int getMaterialType();

    List<KsImage> getImageList();

    void registerViewForInteraction(ViewGroup view, List<View> clickViews, AdInteractionListener listener);

    String getAdDescription();

    float getAppScore();

    String getAppDownloadCountDes();

    int getInteractionType();

    String getAppIconUrl();

    String getAppName();

    String getActionDescription();

    void setDownloadListener(KsAppDownloadListener listener);

    void setVideoPlayListener(VideoPlayListener listener);

    View getVideoView(Context context, KsAdVideoPlayConfig config);
}
