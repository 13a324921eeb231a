/*
 * Base callback for ad loading, with a default for every event so subclasses override only what
 * they need. It also holds an H5 bridge and a reward task. bindToH5Listener pushes this listener
 * (weakly), the ad and the task into that bridge, so bindTask and setCoralH5Listener must come
 * first. The task callbacks report availability and submit outcomes, and their defaults either
 * return fixed booleans or do nothing.
 */
package com.tz.sdk.coral.callback;

import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.h5.CoralH5Bridge;
import com.tz.sdk.coral.callback.h5.DownloadProcess;
import com.tz.sdk.coral.task.RewardTask;
import com.tz.sdk.coral.task.TaskResult;
import com.tz.sdk.core.ad.ADError;
import com.tz.sdk.core.loader.IADLoaderListener;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class CoralADListener implements IADLoaderListener<CoralAD> {

    public CoralH5Bridge h5Listener;
    public RewardTask task;

    public void bindTask(RewardTask task) {
        this.task = task;
    }

    public void setCoralH5Listener(CoralH5Bridge coralH5Listener) {
        this.h5Listener = coralH5Listener;
    }

    public boolean download(DownloadProcess downloader) {
        return true;
    }

    @Override
    public boolean onAdClicked(CoralAD coralAD) {
        return false;
    }

    @Override
    public void onAdFailed(ADError error) {

    }

    @Override
    public boolean onAdShow(CoralAD coralAD) {
        return false;
    }

    @Override
    public boolean onAppActivated(CoralAD coralAD, String pkgName, String filePath) {
        return true;
    }

    @Override
    public boolean onAppDownloaded(CoralAD coralAD, String pkgName, String filePath) {
        return false;
    }

    @Override
    public boolean onAppDownloading(CoralAD coralAD, String url) {
        return false;
    }

    @Override
    public boolean onAppInstalled(CoralAD coralAD, String pkgName, String filePath) {
        return false;
    }

    @Override
    public void onAdLoaded(List<CoralAD> list) {
    }

    /**
     * Does nothing when no bridge is set. The task copied in is whatever bindTask stored last, and
     * it may be null.
     */
    public void bindToH5Listener(CoralAD coralAD) {
        CoralH5Bridge h5Listener = this.h5Listener;
        if (h5Listener != null) {
            RewardTask task = this.task;
            // The bridge holds this listener only through a WeakReference, so the bridge alone
            // does not keep it reachable.
            h5Listener.listenerRef = new WeakReference<>(this);
            h5Listener.ad = coralAD;
            h5Listener.task = task;
        }
    }

    public boolean onTaskAvailable(RewardTask task) {
        return true;
    }

    public boolean onTaskNotAvailable(int code, ADError error) {
        return true;
    }

    public void onTaskSubmitFailed(RewardTask task, ADError error) {
    }

    public void onTaskSubmitSuccess(List<TaskResult> tasks) {
    }

    public boolean openH5(CoralAD coralAD, String url) {
        return true;
    }
}
