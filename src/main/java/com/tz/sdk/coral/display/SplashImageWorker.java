/*
 * Loads a splash image ad into a caller-supplied container with a caller-supplied skip view, and
 * forwards the ad's callbacks to reporting and to the client listener. parseExtras reads both
 * views out of mExtras, and startLoading passes the stored views to ADSplashImage.load together
 * with adId. Click, present and error callbacks go straight to the report methods. Tick and
 * dismiss callbacks are wrapped in Runnables and handed to the owner worker's onAsyncResult, which
 * invokes the client's CoralSplashImageListener.
 */
package com.tz.sdk.coral.display;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ep.shanhuad.adpublic.ADError;
import com.tencent.ep.shanhuad.adpublic.adbuilder.ADSplashImage;
import com.tencent.ep.shanhuad.adpublic.adbuilder.SplashAdListener;
import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.coral.callback.CoralSplashImageListener;
import com.tz.sdk.core.loader.BaseWorker;
import com.tz.sdk.core.utils.LogUtil;

import java.util.Objects;

/**
 * SplashImage ad worker.
 */
public final class SplashImageWorker extends AdWorkerBase<SplashImageWorker, CoralSplashImageListener> {

    // splash image ad container.
    public ViewGroup splashContainer;
    // skip button view.
    public View skipView;

    public SplashImageWorker(Context context, BaseWorker worker) {
        super(context, worker);
    }

    // Parse args.
    @Override
    public boolean parseExtras() {
        if (super.parseExtras()) {
            try {
                // Both extras are required: a missing key yields null, which requireNonNull turns
                // into a NullPointerException, and a value of the wrong type throws
                // ClassCastException; both are caught below.
                splashContainer = (ViewGroup) Objects.requireNonNull(mExtras.get("splash_image_container_viewgroup"));
                skipView = (View) Objects.requireNonNull(mExtras.get("splash_image_skip_view"));
                return true;
            } catch (NullPointerException | ClassCastException e) {
                e.printStackTrace();
                // Either failure is reported with code 307, and parseExtras then returns false.
                reportFailure(307);
            }
        }
        return false;
    }

    @Override
    // Load splash image ad with the ad id.
    public boolean startLoading() {
        if (!super.startLoading()) {
            return false;
        }
        // The context is cast to Activity, so a worker built with a non-Activity context throws
        // ClassCastException here.
        ad = new ADSplashImage((Activity)context);
        ((ADSplashImage)ad).load(new SplashAdListener() {

            @Override
            public void onADExposure() {
                // Do nothing, show is reported in onADPresent.
            }

            @Override
            public void onADClicked() {
                reportClick(null, null);
            }

            @Override
            public void onADTick(long tick) {
                // The listener is read when the runnable runs, not when the tick arrives, so a
                // listener cleared in between drops the tick.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        CoralADListener listener = SplashImageWorker.this.listener;
                        if (listener != null) {
                            ((CoralSplashImageListener)listener).onAdTimeTick(tick);
                        }
                    }
                };
                // Without an owner worker the tick is dropped and the client never sees it.
                BaseWorker ownerWorker = SplashImageWorker.this.ownerWorker;
                if (ownerWorker != null) {
                    ownerWorker.onAsyncResult(runnable, false);
                }
            }

            @Override
            public void onADDismissed() {
                LogUtil.debug("TZSDK_CoralSplashImage_onADDismissed", adKey + "", true);
                // Dismissal reaches the client as onAdTimesUp, delivered through the same
                // owner-worker path as the ticks.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        CoralADListener listener = SplashImageWorker.this.listener;
                        if (listener != null) {
                            ((CoralSplashImageListener)listener).onAdTimesUp();
                        }
                    }
                };
                BaseWorker ownerWorker = SplashImageWorker.this.ownerWorker;
                if (ownerWorker != null) {
                    ownerWorker.onAsyncResult(runnable, false);
                }
            }

            @Override
            public void onADPresent() {
                reportShow(null);
            }

            @Override
            public void onAdError(ADError adError) {
                reportError(adError);
            }
        }, adId, splashContainer, skipView);
        // True only means loading began; the outcome arrives later through the callbacks above.
        return true;
    }

}
