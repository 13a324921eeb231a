package com.tz.sdk.coral.display;

import android.content.Context;

import com.tencent.ep.shanhuad.adpublic.adbuilder.ADContentAlliance;
import com.tz.sdk.coral.callback.CoralVideoFeedListener;
import com.tz.sdk.core.loader.BaseWorker;

/**
 * VIDEO feed ad worker.
 * The content fragment is handed to the listener once loading succeeds.
 */
public final class VideoFeedWorker extends AdWorkerBase<VideoFeedWorker, CoralVideoFeedListener> {

    // whether the show has been reported.
    public boolean adShown = false;

    public VideoFeedWorker(Context context, BaseWorker worker) {
        super(context, worker);
    }

    @Override
    // Load video feed ad with the ad id.
    public boolean startLoading() {
        // Nothing is created or loaded when the base checks fail; the caller gets false and no
        // listener is attached.
        if (!super.startLoading()) {
            return false;
        }
        // Load ad.
        ad = new ADContentAlliance();
        ((ADContentAlliance)ad).load(new VideoFeedAdListener(this, (ADContentAlliance)ad), adId);
        return true;
    }

}
