// Stand-in for the Kuaishou (kwad) ad SDK, not served here: the ad loader. No ad is fetched: each load answers
// on the main thread, after the caller has returned, with an ad whose view is a plain placeholder (a position id
// of 0 or less fails through onError). The splash fragment shows, counts down and ends; a reward video reports
// shown, reward and dismissed when shown; a native ad is a video ad whose video view is the placeholder.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

/**
 * Each load hands over one ad whatever adNum the scene asks for, unlike the Kuaishou SDK, which
 * can return several. The native ad ignores its download and video-play listeners, reports a show
 * but never a click, and gives empty text and images. A reward ad reports itself enabled only
 * until its first show, yet a second show still posts the same callbacks. The splash fragment
 * never reports a click or a skip.
 */
class LoadManager implements KsLoadManager {
    static final long SPLASH_MS = 3000;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    static View placeholder(Context context) {
        View view = new View(context);
        view.setBackgroundColor(Color.rgb(255, 87, 34));
        return view;
    }

    @Override
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        MAIN.post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(40003, "no ad for position " + scene.getPosId());
            } else {
                listener.onNativeAdLoad(new java.util.ArrayList<>(Collections.singletonList(new Native())));
            }
        });
    }

    @Override
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        MAIN.post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(40003, "no ad for position " + scene.getPosId());
            } else {
                listener.onRewardVideoAdLoad(new java.util.ArrayList<>(Collections.singletonList(new Reward())));
            }
        });
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        MAIN.post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(40003, "no ad for position " + scene.getPosId());
            } else {
                listener.onSplashScreenAdLoad(l -> {
                    SplashPage page = new SplashPage();
                    page.listener = l;
                    return page;
                });
            }
        });
    }

    public static class SplashPage extends Fragment {
        KsSplashScreenAd.SplashScreenAdInteractionListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return placeholder(inflater.getContext());
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            if (listener != null) {
                listener.onAdShowStart();
                MAIN.postDelayed(listener::onAdShowEnd, SPLASH_MS);
            }
        }
    }

    static class Reward implements KsRewardVideoAd {
        private RewardAdInteractionListener listener;
        private boolean shown;

        @Override
        public boolean isAdEnable() {
            return !shown;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
            shown = true;
            final RewardAdInteractionListener l = listener;
            MAIN.post(() -> {
                if (l == null) {
                    return;
                }
                l.onVideoPlayStart();
                l.onVideoPlayEnd();
                l.onRewardVerify();
                l.onPageDismiss();
            });
        }
    }

    static class Native implements KsNativeAd {
        @Override
        public int getMaterialType() {
            return 1;
        }

        @Override
        public List<KsImage> getImageList() {
            return Collections.emptyList();
        }

        @Override
        public void registerViewForInteraction(ViewGroup view, List<View> clickViews, AdInteractionListener listener) {
            MAIN.post(() -> listener.onAdShow(this));
        }

        @Override
        public String getAdDescription() {
            return "";
        }

        @Override
        public float getAppScore() {
            return 0;
        }

        @Override
        public String getAppDownloadCountDes() {
            return "";
        }

        @Override
        public int getInteractionType() {
            return 2;
        }

        @Override
        public String getAppIconUrl() {
            return "";
        }

        @Override
        public String getAppName() {
            return "";
        }

        @Override
        public String getActionDescription() {
            return "";
        }

        @Override
        public void setDownloadListener(KsAppDownloadListener listener) {
        }

        @Override
        public void setVideoPlayListener(VideoPlayListener listener) {
        }

        @Override
        public View getVideoView(Context context, KsAdVideoPlayConfig config) {
            return placeholder(context);
        }
    }
}
