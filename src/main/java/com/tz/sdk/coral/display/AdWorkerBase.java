package com.tz.sdk.coral.display;

import android.content.Context;

import com.tencent.ep.shanhuad.adpublic.ADError;
import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.core.loader.BaseWorker;
import com.tz.sdk.core.utils.LogUtil;

import java.util.Collections;

/**
 * Base of the Coral ad workers: reads the ad id from the extras, starts loading, and reports what the
 * shanhu ad does to the client listener through the owner worker (on the main thread).
 */
public abstract class AdWorkerBase<W, L extends CoralADListener> extends BaseWorker<W, L> {

    public Context context;
    // The shanhu ad object being loaded.
    public Object ad;
    // The shanhu ad position id, from the "task_type" extra.
    public int adId;
    public String adKey;
    public CoralADListener listener;
    // Delivers the results; a worker without an owner delivers its own.
    public BaseWorker ownerWorker;
    public CoralAD coralAD;

    public AdWorkerBase(Context context, BaseWorker owner) {
        this.context = context;
        // Defaulting to this gives every report a dispatcher even when no owner is passed.
        ownerWorker = owner != null ? owner : this;
    }

    @Override
    public void run() {
        // Loading starts only after the extras parsed; a parse failure has already reported 307.
        if (parseExtras()) {
            startLoading();
        }
    }

    public boolean parseExtras() {
        Object id = mExtras == null ? null : mExtras.get(CoralAD.Key.TASK_TYPE);
        // A missing map, a missing key or a non-Integer value all report failure 307.
        if (!(id instanceof Integer)) {
            reportFailure(307);
            return false;
        }
        adId = (Integer) id;
        return true;
    }

    public boolean startLoading() {
        LogUtil.debug("TZSDK_AdWorker_startLoading", adKey + " " + adId, true);
        // Subclasses load only when this is true; a null context stops them without any failure
        // report.
        return context != null;
    }

    public CoralAD getCoralAD() {
        // Created lazily, so click and show reports that arrive before a load still carry an ad
        // object.
        if (coralAD == null) {
            coralAD = new CoralAD();
        }
        return coralAD;
    }

    public void reportLoaded(final CoralAD loaded) {
        // Stored before dispatch, so later show and click reports reuse the loaded ad.
        coralAD = loaded;
        ownerWorker.onAsyncResult(() -> {
            // The listener is read when the runnable runs, so one cleared meanwhile receives
            // nothing.
            if (listener != null) {
                listener.onAdLoaded(Collections.singletonList(loaded));
            }
        }, false);
    }

    public void reportFailure(final int code) {
        final com.tz.sdk.core.ad.ADError error = new com.tz.sdk.core.ad.ADError(code, "Coral " + adKey + " failed: " + code);
        LogUtil.error("TZSDK_AdWorker_onFailed", error.toString(), false);
        ownerWorker.onAsyncResult(() -> {
            if (listener != null) {
                listener.onAdFailed(error);
            }
        }, false);
    }

    public void reportClick(Object ad, Object view) {
        final CoralAD clicked = ad instanceof CoralAD ? (CoralAD) ad : getCoralAD();
        ownerWorker.onAsyncResult(() -> {
            if (listener != null) {
                listener.onAdClicked(clicked);
            }
        }, false);
    }

    public void reportShow(Object ad) {
        final CoralAD shown = ad instanceof CoralAD ? (CoralAD) ad : getCoralAD();
        ownerWorker.onAsyncResult(() -> {
            if (listener != null) {
                listener.onAdShow(shown);
            }
        }, false);
    }

    public void reportError(ADError adError) {
        // A null error is reported as code -1.
        reportFailure(adError == null ? -1 : adError.code);
    }
}
