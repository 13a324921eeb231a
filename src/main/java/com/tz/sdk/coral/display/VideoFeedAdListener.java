/*
 * Receives ADContentAlliance callbacks for one VideoFeedWorker. A successful load queues a
 * VideoFeedLoadedTask through the worker's owner, and errors go to reportError. The first page
 * entry reports the show, guarded by the worker's adShown flag. The video play callbacks and the
 * other page callbacks are ignored.
 */
package com.tz.sdk.coral.display;

import com.kwad.sdk.export.model.ContentItem;
import com.tencent.ep.shanhuad.adpublic.ADError;
import com.tencent.ep.shanhuad.adpublic.adbuilder.ADContentAlliance;
import com.tz.sdk.core.loader.BaseWorker;
import com.tz.sdk.core.utils.LogUtil;

/**
 * Video feed ad listener.
 * Handle various callbacks.
 */
public class VideoFeedAdListener implements ADContentAlliance.ADContentAllianceListener {

    public final VideoFeedWorker feedWorker;
    public final ADContentAlliance alliance;

    public VideoFeedAdListener(VideoFeedWorker worker, ADContentAlliance ad) {
        feedWorker = worker;
        alliance = ad;
    }

    // on load success
    @Override
    public void onLoaded() {
        LogUtil.debug("TZSDK_CoralVideoFeed_onLoaded", alliance.getFragment() + "", true);
        BaseWorker ownerWorker = feedWorker.ownerWorker;
        if (ownerWorker != null) {
            // The task reads the fragment from alliance when it runs. With no owner worker, the
            // load result never reaches the client.
            ownerWorker.onAsyncResult(new VideoFeedLoadedTask(this), false);
        }
    }

    @Override
    public void onAdError(ADError adError) {
        feedWorker.reportError(adError);
    }

    @Override
    public void onVideoPlayStart(ContentItem item) {

    }

    @Override
    public void onVideoPlayPaused(ContentItem item) {

    }

    @Override
    public void onVideoPlayResume(ContentItem item) {

    }

    @Override
    public void onVideoPlayCompleted(ContentItem item) {

    }

    @Override
    public void onPageEnter(ContentItem item) {
        // adShown is stored on the worker and set only here, so every later page entry for the
        // same worker reports nothing.
        if(!feedWorker.adShown) {
            feedWorker.adShown = true;
            LogUtil.debug("TZSDK_CoralVideoFeed_onPageEnter", "onAdShow", true);
            // report show
            feedWorker.reportShow(null);
        }
    }

    @Override
    public void onPageResume(ContentItem item) {

    }

    @Override
    public void onPagePause(ContentItem item) {

    }

    @Override
    public void onPageLeave(ContentItem item) {

    }
}
