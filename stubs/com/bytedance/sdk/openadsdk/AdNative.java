// Stand-in for the Pangle (bytedance openadsdk) ad SDK, not served here: the ad loader. No ad is fetched: each
// load answers on the main thread, after the caller has returned, with an ad whose view is a plain placeholder
// (an empty code id fails through onError). A splash counts down and times over; a video reports shown,
// reward and closed when shown; an express ad renders its placeholder, of the express view size the slot asks.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves each load from a local placeholder instead of requesting ads from the Pangle servers as
 * the SDK does, so network failures and real creatives never occur.
 */
class AdNative implements TTAdNative {
    static final long SPLASH_MS = 3000;
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    AdNative(Context context) {
        this.context = context;
    }

    private View placeholder() {
        View view = new View(context);
        view.setBackgroundColor(Color.rgb(0, 150, 136));
        return view;
    }

    /** A placeholder of the slot's express view size (dp; a height of 0 is left to the view). */
    private View placeholder(AdSlot slot) {
        View view = placeholder();
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(slot.expressWidth * density),
                slot.expressHeight > 0 ? Math.round(slot.expressHeight * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Posts the answer, or the error for an empty code id. */
    private void answer(AdSlot slot, Runnable onLoad, Runnable onEmpty) {
        MAIN.post(TextUtils.isEmpty(slot.codeId) ? onEmpty : onLoad);
    }

    @Override
    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    @Override
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        // The timeout argument is ignored and onTimeout is never called, whereas the SDK calls it
        // when no splash ad arrives in time.
        answer(slot, () -> listener.onSplashAdLoad(new Splash(placeholder())),
                () -> listener.onError(-1, "empty code id"));
    }

    @Override
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            // One ad is returned whatever slot.adCount asks.
            ads.add(new Express(placeholder(slot), slot));
            listener.onNativeExpressAdLoad(ads);
        }, () -> listener.onError(-1, "empty code id"));
    }

    @Override
    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, () -> {
            listener.onRewardVideoAdLoad(new Reward(slot));
            listener.onRewardVideoCached();
        }, () -> listener.onError(-1, "empty code id"));
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(slot, () -> {
            listener.onFullScreenVideoAdLoad(new FullScreen());
            listener.onFullScreenVideoCached();
        }, () -> listener.onError(-1, "empty code id"));
    }

    @Override
    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        answer(slot, () -> listener.onDrawFeedAdLoad(
                new ArrayList<>(Collections.singletonList(new Draw(placeholder())))),
                () -> listener.onError(-1, "empty code id"));
    }

    static class Splash implements TTSplashAd {
        private final View view;

        Splash(View view) {
            this.view = view;
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public void setSplashInteractionListener(AdInteractionListener listener) {
            MAIN.post(() -> listener.onAdShow(view, 0));
            MAIN.postDelayed(listener::onAdTimeOver, SPLASH_MS);
        }
    }

    static class Reward implements TTRewardVideoAd {
        private final AdSlot slot;
        private RewardAdInteractionListener listener;

        Reward(AdSlot slot) {
            this.slot = slot;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            final RewardAdInteractionListener l = listener;
            MAIN.post(() -> {
                if (l == null) {
                    return;
                }
                l.onAdShow();
                l.onVideoComplete();
                // Reports the reward as earned each time, without the user watching anything.
                l.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
                l.onAdClose();
            });
        }
    }

    static class FullScreen implements TTFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            final FullScreenVideoAdInteractionListener l = listener;
            MAIN.post(() -> {
                if (l == null) {
                    return;
                }
                l.onAdShow();
                l.onVideoComplete();
                l.onAdClose();
            });
        }
    }

    static class Express implements TTNativeExpressAd {
        private final View view;
        private final AdSlot slot;
        private ExpressAdInteractionListener listener;

        Express(View view, AdSlot slot) {
            this.view = view;
            this.slot = slot;
        }

        @Override
        public void render() {
            // Rendering never fails here, so onRenderFail is never called.
            MAIN.post(() -> {
                if (listener != null) {
                    listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
                    listener.onAdShow(view, getInteractionType());
                }
            });
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showInteractionExpressAd(Activity activity) {
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(view);
            dialog.show();
        }

        @Override
        public void destroy() {
            listener = null;
        }

        @Override
        public int getInteractionType() {
            return TTAdConstant.INTERACTION_TYPE_BROWSER;
        }

        @Override
        public List<FilterWord> getFilterWords() {
            // Gives no dislike reasons, and setDislikeDialog drops the dialog, unlike the SDK.
            return Collections.emptyList();
        }

        @Override
        public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        }

        @Override
        public View getExpressAdView() {
            return view;
        }
    }

    static class Draw implements TTDrawFeedAd {
        private final View view;

        Draw(View view) {
            this.view = view;
        }

        @Override
        public void setActivityForDownloadApp(Activity activity) {
        }

        /**
         * The listener is dropped, so its callbacks never fire.
         */
        @Override
        public void setDrawVideoListener(DrawVideoListener listener) {
        }

        @Override
        public void setCanInterruptVideoPlay(boolean canInterrupt) {
        }

        @Override
        public View getAdView() {
            return view;
        }
    }
}
