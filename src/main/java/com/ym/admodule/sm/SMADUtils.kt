/*
 * Loads and shows Sigmob splash and rewarded-video ads, reporting each SDK event through
 * EventUtils and passing it on to the caller's listener and callback. Splash loading is a single
 * call. Rewarded video has two paths: loadRewardVideoAd loads, polls until the ad is ready and
 * shows it at once, while loadCacheRewardAd loads ahead of time and queues each successful load in
 * mSgmAdCache for a later playCacheRewardAd. Both paths use WindRewardedVideoAd.sharedInstance(),
 * so they share one listener slot and each path sets its own listener again right before showing.
 * zxVideoListener is written only by playCacheRewardAd and read only by the cached listener.
 */
package com.ym.admodule.sm

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.view.ViewGroup
import com.sigmob.windad.Splash.WindSplashAD
import com.sigmob.windad.Splash.WindSplashADListener
import com.sigmob.windad.Splash.WindSplashAdRequest
import com.sigmob.windad.WindAdError
import com.sigmob.windad.WindAds
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest
import com.sigmob.windad.rewardedVideo.WindRewardInfo
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener
import com.ym.admodule.config.AdManager
import com.ym.admodule.config.ZXADCallback
import com.ym.admodule.listener.ZXADSplashListener
import com.ym.admodule.listener.ZXADVideoListener
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.utils.EventUtils
import com.ym.modulecommon.utils.LogUtils
import com.ym.modulecommon.utils.SettingPreference
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * SM广告的加载与播放
 */

object SMADUtils{
    private var TAG = "SMADUtils"
    /**
     * Null until playCacheRewardAd runs, so events of a cached load that happen before any play
     * reach only the load-time callback; set back to null when a cached ad closes.
     */
    private var zxVideoListener: ZXADVideoListener?=null
    // The listener of the latest cached load, set on the shared instance again when its ad shows.
    private var cacheAdListener: WindRewardedVideoAdListener? = null
    /**
     * Each element is a one-entry map from a successfully loaded request to the shared instance,
     * so every value is the same object. Elements are offered on load success, polled one per
     * playCacheRewardAd call and emptied by cleanRewardCache.
     */
    private val mSgmAdCache = ConcurrentLinkedQueue<Map<WindRewardAdRequest, WindRewardedVideoAd>>()

    /**
     * The listener hears show, skip/close and the SDK's own click reporting, while the callback
     * hears only onAdSuccess on presentation or onAdFail when presentation fails.
     */
    fun loadSplashAd(newsEntity: NewsEntity,activity: Activity,container: ViewGroup,
                     zxadListener: ZXADSplashListener,zxadCallback: ZXADCallback){
        // The user id is passed as an empty string and there are no extra options.
        var adRequest = WindSplashAdRequest(newsEntity.codeId, "", null)
        adRequest.isDisableAutoHideAd = true
        adRequest.fetchDelay = 3
        WindSplashAD(activity, container, adRequest, object : WindSplashADListener {
            // Splash has no separate load-success callback here, so presentation is reported as
            // both pull success and show.
            override fun onSplashAdSuccessPresentScreen() {
                EventUtils.onEventPullSuccess(newsEntity, EventUtils.AD_MODEL_SPLAH)
                EventUtils.onEventShow(newsEntity, EventUtils.AD_MODEL_SPLAH)
                zxadListener.onAdShow()
                zxadCallback.onAdSuccess()
            }

            override fun onSplashAdClicked() {
                EventUtils.onEventClick(newsEntity, EventUtils.AD_MODEL_SPLAH)
            }

            // Reported as a skip to the listener whether the user skipped or the splash ended on
            // its own.
            override fun onSplashClosed() {
                zxadListener.onAdSkip()
            }

            override fun onSplashAdFailToPresent(error: WindAdError?, placementId: String?) {
                EventUtils.onEventPullFail(newsEntity, EventUtils.AD_MODEL_SPLAH)
                zxadCallback.onAdFail()
            }

        })
    }

    /**
     * Example: if the ad becomes ready about 140 ms after the call, roughly seven polls run before
     * it shows. If it is still not ready after 6000 ms, onAdFail is called and the ad is never
     * shown. listener and callback may be null, and every use of them is null-safe.
     */
    fun loadRewardVideoAd(
        activity: Activity,
        entity: NewsEntity,
        listener: ZXADVideoListener?,callback: ZXADCallback?){
        var startTime = System.currentTimeMillis()
        // A failed load is reported once: the poll below then stops instead of failing again.
        var failed = false
        WindAds.requestPermission(activity)
        val rewardedVideoAd = WindRewardedVideoAd.sharedInstance()
        // A null uid from SettingPreference becomes an empty string.
        var request = WindRewardAdRequest(
            entity.codeId,
            SettingPreference.getUid() ?: "",
            null
        )
        rewardedVideoAd.loadAd(request)
        // The shared instance has one listener, which a later load replaces; this one is set again
        // right before its ad shows, so the ad's events reach this caller.
        val adListener = object:
            WindRewardedVideoAdListener {
            override fun onVideoAdPreLoadSuccess(placementId: String?) {

            }

            override fun onVideoAdPlayError(error: WindAdError?, placementId: String?) {
                EventUtils.onEventShowFail(entity, EventUtils.AD_MODEL_REWARD)
            }

            override fun onVideoAdPreLoadFail(placementId: String?) {
                EventUtils.onEventPullFail(entity, EventUtils.AD_MODEL_REWARD)
            }

            override fun onVideoAdPlayStart(placementId: String?) {
                listener?.onAdShow()
                callback?.onAdSuccess()
                EventUtils.onEventShow(entity, EventUtils.AD_MODEL_REWARD)
            }

            override fun onVideoAdClosed(info: WindRewardInfo?, placementId: String?) {
                listener?.onAdClose()
            }

            override fun onVideoAdPlayEnd(placementId: String?) {
                EventUtils.onEventComplete(entity, EventUtils.AD_MODEL_REWARD)

            }

            override fun onVideoAdLoadSuccess(placementId: String?) {
                EventUtils.onEventPullSuccess(entity, EventUtils.AD_MODEL_REWARD)
            }

            override fun onVideoAdClicked(placementId: String?) {
                listener?.onAdVideoBarClick()
                EventUtils.onEventClick(entity, EventUtils.AD_MODEL_REWARD)
            }

            override fun onVideoAdLoadError(error: WindAdError?, placementId: String?) {
                EventUtils.onEventPullFail(entity, EventUtils.AD_MODEL_REWARD)
                // Read by the poll on its next tick so that it stops without calling onAdFail a
                // second time.
                failed = true
                callback?.onAdFail()
            }

        }
        rewardedVideoAd.setWindRewardedVideoAdListener(adListener)
        // 每20ms轮询一次，广告就绪即播放，超过6秒放弃
        object :Handler(){
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (failed) {
                    removeCallbacksAndMessages(null)
                    return
                }
                // Polling stops for good once 6000 ms have passed since the call started; the ad
                // is then never shown and the load counts as failed.
                if (System.currentTimeMillis()-startTime>6000){
                    callback?.onAdFail()
                    removeCallbacksAndMessages(null)
                    return
                }
                if (rewardedVideoAd.isReady(request.placementId)){
                    rewardedVideoAd.setWindRewardedVideoAdListener(adListener)
                    rewardedVideoAd.show(activity, request)
                    // Clearing pending messages after show makes sure the ad is shown only once.
                    removeCallbacksAndMessages(null)
                }else{
                    sendEmptyMessageDelayed(1, 20)
                }
            }
        }.sendEmptyMessageDelayed(1, 20)
    }



    /**
     * The captured callback gets onAdSuccess on load and onAdFail on a load or play error. A play
     * error is therefore reported to this load-time callback, not to the one passed to
     * playCacheRewardAd.
     */
    fun loadCacheRewardAd (activity: Activity,entity: NewsEntity,callback:ZXADCallback) {
        var rewardedVideoAd = WindRewardedVideoAd.sharedInstance()
        var request = WindRewardAdRequest(
            entity.codeId,
            SettingPreference.getUid() ?: "",
            null
        )
        rewardedVideoAd.loadAd(request)
        // This shares the same instance as loadRewardVideoAd, so whichever method ran last owns
        // the callbacks for every pending load; playCacheRewardAd sets this one again to show.
        cacheAdListener = object:
            WindRewardedVideoAdListener {
            override fun onVideoAdPreLoadSuccess(placementId: String?) {

            }

            override fun onVideoAdPlayError(error: WindAdError?, placementId: String?) {
                EventUtils.onEventShowFail(entity, EventUtils.AD_MODEL_REWARD)
                val slotName = entity.slotName
                // A play error drops the slot's cached ad through AdManager, the same as a normal
                // close.
                AdManager.cleanCacheRewardAd(slotName,activity)//清除下次广告的预下载
                zxVideoListener?.let {
                    // The error text joins the platform, the message and the code; either of the
                    // last two reads as null when error is null.
                    it.onError(entity.adPlatform + ",errorMsg:" +  error?.message+",errorCode:"+error?.errorCode)
                }
                callback.onAdFail()
                LogUtils.e(TAG, placementId.toString() + error?.errorCode)
            }

            override fun onVideoAdPreLoadFail(placementId: String?) {
                EventUtils.onEventPullFail(entity, EventUtils.AD_MODEL_REWARD)
                LogUtils.e(TAG, placementId.toString())

            }

            override fun onVideoAdPlayStart(placementId: String?) {
                EventUtils.onEventShow(entity, EventUtils.AD_MODEL_REWARD)
                zxVideoListener?.let {
                    it.onAdShow()
                }
            }

            override fun onVideoAdClosed(info: WindRewardInfo?, placementId: String?) {
                val slotName = entity.slotName

                AdManager.cleanCacheRewardAd(slotName,activity)//清除下次广告的预下载
                zxVideoListener?.let {
                    it.onAdClose()
                }
                // Cleared so a later cached ad's events don't reach this caller until
                // playCacheRewardAd sets a new listener.
                zxVideoListener=null

            }

            override fun onVideoAdPlayEnd(placementId: String?) {

                EventUtils.onEventComplete(entity, EventUtils.AD_MODEL_REWARD)

            }

            override fun onVideoAdLoadSuccess(placementId: String?) {
                EventUtils.onEventPullSuccess(entity, EventUtils.AD_MODEL_REWARD)
                zxVideoListener?.let {
                    it.onSuccess()
                }
                callback.onAdSuccess()
                // Example: two successful loads queue two entries, each mapping its own request to
                // the one shared instance.
                var item =  mapOf(request to rewardedVideoAd)
                mSgmAdCache.offer(item)
            }

            override fun onVideoAdClicked(placementId: String?) {
                EventUtils.onEventClick(entity, EventUtils.AD_MODEL_REWARD)
            }

            override fun onVideoAdLoadError(error: WindAdError?, placementId: String?) {
                EventUtils.onEventPullFail(entity, EventUtils.AD_MODEL_REWARD)
                callback.onAdFail()
                LogUtils.e(TAG, placementId.toString() + error?.errorCode)


            }

        }
        rewardedVideoAd.setWindRewardedVideoAdListener(cacheAdListener)
    }

    /**
     * Takes the oldest queued entry. If the queue is empty, or the polled ad is not ready,
     * onAdFail is called; that entry is already removed and is not retried. Show events go to
     * listener through cacheAdListener, and this callback is only used for failure.
     */
    fun playCacheRewardAd(activity: Activity, listener: ZXADVideoListener, callback: ZXADCallback) {
        zxVideoListener = listener
        // size() on ConcurrentLinkedQueue walks the whole queue, but the queue stays small here.
        if (mSgmAdCache.size>0){
            var rewardVideoADMap= mSgmAdCache.poll()
            // Each map has one entry, so this loop runs once.
            rewardVideoADMap.entries.forEach {
                var request = it.key
                var rewardedVideoAd = it.value
                if (rewardedVideoAd.isReady(request.placementId)){
                    LogUtils.d("MingZhong","播放SM")
                    rewardedVideoAd.setWindRewardedVideoAdListener(cacheAdListener)
                    rewardedVideoAd.show(activity, request)
                }else{
                    LogUtils.d("MingZhong","播放SM失败")
                    callback.onAdFail()
                }
            }

        }else{
            LogUtils.d("MingZhong","播放SM失败")
            callback.onAdFail()
        }

    }

    fun cleanRewardCache() {
        // Empties the queue only; the shared SDK instance and its listener are left as they are.
        mSgmAdCache.clear()
    }

}
