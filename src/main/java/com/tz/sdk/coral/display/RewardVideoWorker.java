package com.tz.sdk.coral.display;

import android.content.Context;

import com.tencent.ep.shanhuad.adpublic.ADError;
import com.tencent.ep.shanhuad.adpublic.adbuilder.RewardVideo;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;
import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.CoralVideoListener;
import com.tz.sdk.coral.task.RewardTask;
import com.tz.sdk.coral.task.TaskWorkerCallback;
import com.tz.sdk.core.loader.BaseWorker;

/**
 * Reward video worker: runs after the task request, loads the shanhu reward video and hands it to the
 * client as a CoralAD (played with CoralAD.playVideo). The reward submits the task.
 */
public final class RewardVideoWorker extends AdWorkerBase<RewardVideoWorker, CoralVideoListener>
        implements TaskWorkerCallback {

    public RewardTask task;

    public RewardVideoWorker(Context context, BaseWorker worker) {
        super(context, worker);
    }

    @Override
    public void setCurrentTask(RewardTask task) {
        // Set by the previous worker's doNext just before run, so the reward submits the task
        // requested earlier.
        this.task = task;
    }

    @Override
    public boolean startLoading() {
        if (!super.startLoading()) {
            return false;
        }
        final RewardVideo video = new RewardVideo(context);
        ad = video;
        video.load(adId, new RewardVideo.RewardVideoListener() {
            @Override
            public void onLoaded(AdMetaInfo info) {
                CoralAD loaded = new CoralAD(info);
                // The video travels as the ad's extra so the client's CoralAD can play it later.
                loaded.setExtra(video);
                reportLoaded(loaded);
            }

            @Override
            public void onADShow() {
                reportShow(null);
            }

            // Delivered through the owner like the show, so the client hears them in order.
            @Override
            public void onReward() {
                // Without a task the reward still reaches the client; only the submit is skipped.
                if (task != null) {
                    // The submit is started before onVideoFinished is queued for the client.
                    task.submit(context, getCoralAD(), listener);
                }
                ownerWorker.onAsyncResult(() -> ((CoralVideoListener) listener).onVideoFinished(getCoralAD(), null), false);
            }

            @Override
            public void onADClose() {
                ownerWorker.onAsyncResult(() -> ((CoralVideoListener) listener).onVideoClosed(getCoralAD(), null), false);
            }

            @Override
            public void onAdError(ADError error) {
                reportError(error);
            }
        });
        return true;
    }
}
