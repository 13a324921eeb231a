/*
 * Requests one rewarded video ad from the Coral source and routes the SDK's callbacks to the
 * caller's listener and callback, to event tracking and to the inherited helpers. The task type
 * and inherited account id and login key go into the request. On load the first ad goes to
 * whenAdLoaded and the callback is told of success. Show, click, finish and close reach the
 * listener, while download and install steps reach whenAppDownloadEvent. build must be called
 * before pull, because every handler uses the stored fields without a null check.
 */
package com.ym.admodule.sh;

import android.content.Context;
import android.util.Log;

import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.CoralVideoListener;
import com.tz.sdk.core.ad.ADError;
import com.tz.sdk.core.ad.ADEvent;
import com.tz.sdk.core.ad.ADSource;
import com.tz.sdk.core.ad.ADType;
import com.tz.sdk.core.loader.ADLoader;
import com.ym.admodule.config.ZXADCallback;
import com.ym.admodule.listener.ZXADVideoListener;
import com.ym.modulecommon.module.NewsEntity;
import com.ym.modulecommon.utils.EventUtils;

import java.util.HashMap;
import java.util.List;

public final class CoralRewardVideo extends CoralBase {

    private String TAG = "AdManager";
    /**
     * Entity passed to the show and click tracking events; it stays null until build sets it.
     */
    private NewsEntity data;
    private ZXADVideoListener listener;
    private ZXADCallback callback;

    public CoralRewardVideo(Context context, int taskType) {
        super(context, taskType);
    }

    /**
     * Returns this so it can be chained straight into pull, for example new CoralRewardVideo(ctx,
     * type).build(data, l, c).pull().
     */
    public CoralRewardVideo build(NewsEntity data, ZXADVideoListener l, ZXADCallback c) {
        this.data = data;
        listener = l;
        callback = c;
        return this;
    }

    @Override
    public void pull() {
        super.pull();
        new ADLoader(mContext)
                .get(ADType.REWARD_VIDEO)
                .from(ADSource.CORAL)
                .count(1)
                .reward(true)
                .with(new HashMap<String, Object>() {
                    {
                        // An anonymous HashMap subclass fills the extra request parameters in its
                        // initializer block, reading the values held when pull runs.
                        put("task_type", mTaskType);
                        put("account_id", mAccountId);
                        put("login_key", mLoginKey);
                    }
                })
                .load(new CoralVideoListener() {

                    @Override
                    public void onAdLoaded(List<CoralAD> ads) {
                        // A null or empty list counts as a failure: the callback and whenAdError
                        // are told, but the listener's onError is not called, unlike in
                        // onAdFailed.
                        if (ads != null && ads.size() > 0) {
                            whenAdLoaded(ads.get(0));
                            callback.onAdSuccess();

                            Log.d(TAG, "珊瑚 激励 onAdLoaded");
                        } else {
                            callback.onAdFail();

                            Log.d(TAG, "珊瑚 激励视频类(" + mTaskType + ")广告返回数量0");
                            whenAdError("珊瑚 激励视频类(" + mTaskType + ")广告返回数量0");
                        }
                    }

                    @Override
                    public void onAdFailed(ADError adError) {
                        super.onAdFailed(adError);
                        whenAdError(adError.toString());
                        callback.onAdFail();

                        // Concatenating with an empty string turns a null description into the
                        // text "null" rather than passing null on.
                        listener.onError("" + adError.getDescription());
                        Log.d(TAG, "珊瑚 激励 onAdFailed" + adError.toString());
                    }

                    @Override
                    public boolean onAdShow(CoralAD ad) {

                        whenAdShow();
                        listener.onAdShow();

                        // Show and click events are both tagged with the reward ad model and the
                        // entity given to build.
                        EventUtils.INSTANCE.onEventShow(data,EventUtils.INSTANCE.getAD_MODEL_REWARD());
                        EventUtils.INSTANCE.onEventUM("ad_reward_video_show","珊瑚 激励视频广告");

                        Log.d(TAG, "珊瑚 激励 onAdShow");
                        return super.onAdShow(ad);
                    }

                    @Override
                    public boolean onAdClicked(CoralAD ad) {

                        whenAdClicked();
                        listener.onAdVideoBarClick();

                        EventUtils.INSTANCE.onEventClick(data,EventUtils.INSTANCE.getAD_MODEL_REWARD());
                        EventUtils.INSTANCE.onEventUM("ad_reward_video_click","珊瑚 激励视频广告");

                        Log.d(TAG, "珊瑚 激励 onAdClicked");
                        return super.onAdClicked(ad);
                    }

                    @Override
                    public boolean onAppDownloading(CoralAD ad, String apkName) {
                        // Each download or install step maps to one ADEvent constant under the
                        // same label, and returns whatever the parent listener returns.
                        whenAppDownloadEvent(ADEvent.Download_Start, "激励视频");
                        return super.onAppDownloading(ad, apkName);
                    }

                    @Override
                    public boolean onAppDownloaded(CoralAD ad, String apkFile, String apkName) {
                        whenAppDownloadEvent(ADEvent.Download_Success, "激励视频");
                        return super.onAppDownloaded(ad, apkFile, apkName);
                    }

                    @Override
                    public boolean onAppInstalled(CoralAD ad, String pkgName, String apkName) {
                        whenAppDownloadEvent(ADEvent.Install_Success, "激励视频");
                        return super.onAppInstalled(ad, pkgName, apkName);
                    }

                    @Override
                    public boolean onAppActivated(CoralAD ad, String pkgName, String apkName) {
                        whenAppDownloadEvent(ADEvent.Activated, "激励视频");
                        return super.onAppActivated(ad, pkgName, apkName);
                    }

                    @Override
                    public boolean onVideoFinished(CoralAD ad, String apkFile) {
                        // The reward is earned by watching the video to its end.
                        listener.onSuccess();
                        return super.onVideoFinished(ad, apkFile);
                    }

                    @Override
                    public boolean onVideoClosed(CoralAD ad, String apkFile) {
                        // Close is forwarded whether or not onVideoFinished ran, so the listener
                        // may get onAdClose without onSuccess when the video is left early.
                        listener.onAdClose();
                        Log.d(TAG, "珊瑚 激励 onVideoClosed");
                        return super.onVideoClosed(ad, apkFile);
                    }
                });
    }

    @Override
    protected void showAd(CoralAD coralAD) {

    }

}
