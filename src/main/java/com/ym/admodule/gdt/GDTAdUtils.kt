/*
 * Wraps the com.qq.e ad SDK for splash, interstitial, express feed and reward video ads. It
 * reports pull, show, click and failure events through EventUtils and load results through
 * ZXADCallback. Feed ads are either rendered straight into a container or preloaded into
 * mFeedCacheList and attached later by showFeedAd. Reward videos go one of two ways:
 * loadRewardVideoAd loads and shows at once, with a main-looper Handler polling until the ad is
 * valid or 7 s pass. loadCacheRewardAd instead queues loaded ads per codeId in mRewardCacheMap,
 * and playCacheRewardAd later takes one out and routes playback events to the shared
 * zxVideoListener, which it must set before showing.
 */
package com.ym.admodule.gdt

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.ym.admodule.config.AdManager
import com.ym.admodule.config.ZXADCallback
import com.ym.admodule.config.ZXADSizeConfig
import com.ym.admodule.listener.ZXADSplashListener
import com.ym.admodule.listener.ZXADVideoListener
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.utils.EventUtils
import com.ym.modulecommon.utils.LogUtils

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentLinkedQueue

import kotlin.jvm.internal.Ref

/**
 * The singleton keeps ad views in mFeedCacheList for the life of the process, which lint reports
 * as a static field leak; the annotation silences that check.
 */
@SuppressLint("StaticFieldLeak")
object GDTAdUtils {

    /**
     * Maps a codeId to a FIFO queue of loaded reward ads: setRewardVideo appends at the tail,
     * getRewardVideo polls from the head, and cleanRewardCache drops every queue at once.
     */
    private val mRewardCacheMap = HashMap<String, ConcurrentLinkedQueue<RewardVideoAD>>()
    /**
     * Holds the newest preloaded view only; showFeedAd shows it and does not remove it.
     */
    private val mFeedCacheList = ArrayList<NativeExpressADView>()


    private var TAG = "GDTAdUtils"

    /**
     * Listener for the ad currently playing from the cache; playCacheRewardAd sets it, the cached
     * ad's onADClose clears it, and only the cached-reward listener reads it.
     */
    private var zxVideoListener: ZXADVideoListener? = null

    /**
     * 开屏
     */
    fun loadSplashAd(newsEntity: NewsEntity, activity: Activity, container: ViewGroup, zxadListener: ZXADSplashListener, skipview: TextView?, zxadCallback: ZXADCallback) {
        // The last argument, 3000, is the time in milliseconds the SDK is given to fetch the
        // splash; the outcome arrives through splashADListener.
        val splashAD = SplashAD(activity, container, newsEntity.codeId, splashADListener(newsEntity, skipview, zxadCallback, zxadListener), 3000)
        splashAD.fetchAndShowIn(container)
        // A tap on the skip view and the SDK's onADDismissed both end in zxadListener.onAdSkip, so
        // the caller handles a skip and a natural end the same way.
        skipview?.setOnClickListener(onSkipClickListener(zxadListener))
    }


    /**
     * 插屏
     */
    fun loadInteractionAd(activity: Activity, newsEntity: NewsEntity, callback: ZXADCallback) {
        val iad = UnifiedInterstitialAD(activity, newsEntity.codeId, interactionListener(callback))
        val builder = VideoOption.Builder()
        builder.build()
        // Autoplay is muted and only happens on Wi-Fi, and the detail page also starts muted.
        val option = builder.setAutoPlayMuted(true)
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setDetailPageMuted(true).build()
        iad.setVideoOption(option)
        // Together with the next line, this limits accepted videos to between 10 and 30 seconds.
        iad.setMinVideoDuration(10)
        iad.setMaxVideoDuration(30)
        iad.loadAD()
        // Showing is not tied to onADReceive: the runnable fires a fixed 2000 ms after the load
        // starts, whether or not the load has finished.
        Handler(activity.mainLooper).postDelayed(interactionRunnable(iad, activity), 2000)
    }


    /**
     * 信息流
     */
    fun loadFeedAd(activity: Activity, newsEntity: NewsEntity, zxadModelConfig: ZXADSizeConfig, container: FrameLayout, callback: ZXADCallback) {
        // The size is full screen width with the height taken from the config; this overload
        // renders into the given container itself instead of caching.
        val nativeExpressAD = NativeExpressAD(activity, ADSize(ADSize.FULL_WIDTH, zxadModelConfig.height), newsEntity.codeId, object : NativeExpressAD.NativeExpressADListener {

            override fun onRenderFail(adView: NativeExpressADView?) {
                EventUtils.onEventShowFail(newsEntity, EventUtils.AD_MODEL_BIGIMG)
                callback.onAdFail()
            }

            override fun onADExposure(adView: NativeExpressADView?) {
                EventUtils.onEventShow(newsEntity, EventUtils.AD_MODEL_BIGIMG)
            }

            override fun onADLoaded(adList: MutableList<NativeExpressADView>?) {

                // A null or empty list is reported as a failed pull, the same as onNoAD.
                if (adList != null && adList.size != 0) {
                    EventUtils.onEventPullSuccess(newsEntity, EventUtils.AD_MODEL_BIGIMG)
                } else {
                    // No ad delivered counts as a failed pull.
                    EventUtils.onEventPullFail(newsEntity, EventUtils.AD_MODEL_BIGIMG)
                    callback.onAdFail()
                    return
                }

                // Only the first view is used, because loadAD(1) asks for a single ad.
                val expressADView = adList[0]
                expressADView.render()
                if (container.childCount > 0) {
                    container.removeAllViews()
                }
                container.visibility = View.VISIBLE
                container.addView(expressADView)
                // Success is reported right after render() is called and the view is attached, not
                // when onRenderSuccess fires.
                callback.onAdSuccess()
            }

            override fun onNoAD(error: AdError?) {
                EventUtils.onEventPullFail(newsEntity, EventUtils.AD_MODEL_BIGIMG)
                callback.onAdFail()
            }

            override fun onADClicked(adView: NativeExpressADView?) {
                EventUtils.onEventClick(newsEntity, EventUtils.AD_MODEL_BIGIMG)

            }

            override fun onADCloseOverlay(adView: NativeExpressADView?) {
            }

            override fun onADClosed(adView: NativeExpressADView?) {
            }

            override fun onADLeftApplication(adView: NativeExpressADView?) {
            }

            override fun onADOpenOverlay(adView: NativeExpressADView?) {
            }

            override fun onRenderSuccess(adView: NativeExpressADView?) {

            }


        })
        nativeExpressAD.loadAD(1)


    }


    /**
     * 信息流-缓存
     */
    fun loadFeedAd(activity: Activity, newsEntity: NewsEntity, zxadModelConfig: ZXADSizeConfig, callback: ZXADCallback) {
        // Preload variant with no container: feedListener stores the loaded view in mFeedCacheList
        // for a later showFeedAd.
        val nativeExpressAD = NativeExpressAD(activity, ADSize(ADSize.FULL_WIDTH, zxadModelConfig.height), newsEntity.codeId, feedListener(newsEntity, callback))
        nativeExpressAD.loadAD(1)


    }


    /**
     * 信息流-缓存的-展示到对应的容器中
     */
    fun showFeedAd(activity: Activity, newsEntity: NewsEntity, container: FrameLayout) {
        // A null codeId returns before the container is touched, so its old content stays.
        if (newsEntity.codeId == null) return

        // The container is cleared before the cache is checked, so an empty cache leaves an empty
        // container.
        if (container.childCount > 0) {
            container.removeAllViews()
        }

        //是否缓存过 缓存过就展示
        if (mFeedCacheList.isEmpty()) {
            return
        }
        if (mFeedCacheList[mFeedCacheList.size - 1] == null) {
            return
        }

        // The last element is the newest preload; it is not removed, so repeated calls keep
        // showing the same view.
        val currentExpressView = mFeedCacheList[mFeedCacheList.size - 1]
        //开始展示
        currentExpressView.render()

        if (container.childCount > 0) {
            if (container.parent != null) {
                val parent = container.parent as ViewGroup
                parent.removeView(container)
            }
            container.removeAllViews()
        }


        // A View may have only one parent, and addView throws if it already has one; this detaches
        // the cached view from the container it was shown in before.
        if (currentExpressView.parent != null) {
            val parent = currentExpressView.parent as ViewGroup
            parent.removeAllViews()
        }

        container.addView(currentExpressView)
        container.visibility = View.VISIBLE


    }


    /**
     * 广点通激励视频
     */
    fun loadRewardVideoAd(activity: Activity, entity: NewsEntity, listener: ZXADVideoListener, callback: ZXADCallback) {
        // One BooleanRef is shared by the listener and the polling handler, so whichever of
        // onError, onADShow or the 7 s timeout comes first is the only result the callback sees.
        val hasCallBack = Ref.BooleanRef().also { it.element = false } //不让广点通多次回调
        val rewardVideoAD = RewardVideoAD(activity, entity.codeId, rewardVideoListener(listener, entity, hasCallBack, callback))
        rewardVideoAD.loadAD()
        // Starts the polling loop; the first check runs 20 ms after loadAD.
        rewardVideoHandler(hasCallBack, rewardVideoAD, callback).sendEmptyMessageDelayed(1, 20)
    }


    /**
     * 广点通-激励视频自己的缓存
     */
    fun loadCacheRewardAd(activity: Activity, entity: NewsEntity, callback: ZXADCallback) {
        // Stays null until the assignment after loadAD() returns; onADLoad caches the ad only once
        // it is set.
        var rewardAD: RewardVideoAD? = null
        val cacheRewardVideoAD = RewardVideoAD(activity, entity.codeId, object : RewardVideoADListener {
            override fun onError(error: AdError?) {
                EventUtils.onEventPullFail(entity, EventUtils.AD_MODEL_REWARD)
                // A failed load tells AdManager to clean the cached ad for this slot, and also
                // reports to any listener of an ad that is playing.
                AdManager.cleanCacheRewardAd(entity.slotName, activity)
                callback.onAdFail()
                if (zxVideoListener != null) {
                    // Example message: platform "gdt", message "no fill" and code 5004 give
                    // "gdt,errorMsg:no fill,errorCode:5004".
                    zxVideoListener!!.onError("${entity.adPlatform},errorMsg:${error?.errorMsg},errorCode:${error?.errorCode}")
                }
            }

            override fun onADShow() {
                // The callback hears onAdSuccess twice on this path, once when the ad loads and
                // again when it is shown.
                callback.onAdSuccess()
                if (zxVideoListener != null) {
                    zxVideoListener!!.onAdShow()
                }
                EventUtils.onEventShow(entity, EventUtils.AD_MODEL_REWARD)

            }

            override fun onADExpose() {
            }

            override fun onVideoCached() {

            }

            override fun onADLoad() {
                EventUtils.onEventPullSuccess(entity, EventUtils.AD_MODEL_REWARD)
                if (rewardAD != null) {
                    callback.onAdSuccess()
                    // The ad is queued under its codeId only after a successful load, so the queue
                    // holds only loaded ads.
                    setRewardVideo(entity.codeId, rewardAD!!)
                }
            }

            override fun onVideoComplete() {
            }

            override fun onReward() {
                if (zxVideoListener != null) {
                    zxVideoListener!!.onSuccess()
                }
                EventUtils.onEventComplete(entity, EventUtils.AD_MODEL_REWARD)
            }


            override fun onADClose() {
                // On close the slot's cache entry is cleaned, the listener is told, and then
                // zxVideoListener is cleared so a later ad's events do not reach it.
                AdManager.cleanCacheRewardAd(entity.slotName, activity)
                if (zxVideoListener != null) {
                    zxVideoListener!!.onAdClose()
                }
                zxVideoListener = null
            }

            override fun onADClick() {
                EventUtils.onEventClick(entity, EventUtils.AD_MODEL_REWARD)
                if (zxVideoListener != null) {
                    zxVideoListener!!.onAdVideoBarClick()
                }
            }

        })
        //拉去广告
        cacheRewardVideoAD.loadAD()
        rewardAD = cacheRewardVideoAD

    }


    /**
     * 广点通-播放激励视频自己的缓存
     */
    fun playCacheRewardAd(activity: Activity, newsEntity: NewsEntity, listener: ZXADVideoListener, callback: ZXADCallback) {
        // The listener is stored before showAD so the cached ad's onADShow, onReward and onADClose
        // calls can reach it.
        zxVideoListener = listener
        val rewardAD = getRewardVideo(activity, newsEntity.codeId)
        if (rewardAD != null) {
            // An ad that was already shown is reported as a failure; it has already been polled
            // from the queue, so it is dropped.
            if (!rewardAD.hasShown()) {
                rewardAD.showAD()
            } else {
                callback.onAdFail()
            }

        } else {
            callback.onAdFail()
        }


    }


    /**
     * 广点通-缓存视频
     */
    private fun setRewardVideo(codeId: String?, rewardAD: RewardVideoAD) {
        codeId?.let {
            val queue: ConcurrentLinkedQueue<RewardVideoAD>

            // Both branches end with the ad appended to this codeId's queue: two loads for code
            // "A" leave a queue of size 2, which is what the log prints.
            if (mRewardCacheMap[it] != null) {
                queue = mRewardCacheMap[it] ?: ConcurrentLinkedQueue()
                queue.offer(rewardAD)
                mRewardCacheMap[it] = queue
            } else {
                queue = ConcurrentLinkedQueue()
                queue.offer(rewardAD)
                mRewardCacheMap[it] = queue
            }
            LogUtils.d("MingZhong", "广点通$it 缓存数量" + mRewardCacheMap[it]?.size)
        }
    }


    /**
     * 广点通-播放视频
     */
    private fun getRewardVideo(activity: Activity, codeId: String?): RewardVideoAD? {


        // A codeId with no entry, including a null one, returns null.
        if (mRewardCacheMap[codeId] != null) {

            val queue = mRewardCacheMap[codeId]

            if (queue != null && queue.size > 0) {
                // poll() removes and returns the oldest queued ad, so each cached ad can be taken
                // only once.
                val rewardAD = queue.poll()
                LogUtils.d("MingZhong", "播放 广点通$codeId")
                return rewardAD
            } else {
                LogUtils.d("MingZhong", "播放 广点通失败$codeId")
            }


        }
        return null
    }


    /**
     * 广点通-清除缓存的视频
     */
    fun cleanRewardCache() {
        // Drops every queued ad for all codeIds at once.
        mRewardCacheMap.clear()
    }


    private fun splashADListener(newsEntity: NewsEntity, skipview: TextView?, zxadCallback: ZXADCallback, zxadListener: ZXADSplashListener) =
        object : SplashADListener {
            override fun onADDismissed() {
                zxadListener.onAdSkip()
            }

            override fun onNoAD(error: AdError?) {
                EventUtils.onEventPullFail(newsEntity, EventUtils.AD_MODEL_SPLAH)
                zxadCallback.onAdFail()
            }

            override fun onADPresent() {
                zxadListener.onAdShow()
                zxadCallback.onAdSuccess()
                EventUtils.onEventShow(newsEntity, EventUtils.AD_MODEL_SPLAH)
            }

            override fun onADClicked() {
                EventUtils.onEventClick(newsEntity, EventUtils.AD_MODEL_SPLAH)
            }

            override fun onADTick(msLeft: Long) {
                // Integer division turns milliseconds into whole seconds, rounded down: 2999 ms
                // left shows "跳过:2" and 999 ms shows "跳过:0".
                skipview?.text = "跳过:" + msLeft / 1000
            }

            override fun onADExposure() {
            }

            override fun onADLoaded(expireTimestamp: Long) {
                EventUtils.onEventPullSuccess(newsEntity, EventUtils.AD_MODEL_SPLAH)
            }
        }

    private fun onSkipClickListener(zxadListener: ZXADSplashListener) = View.OnClickListener { zxadListener.onAdSkip() }

    private fun interactionListener(callback: ZXADCallback) = object : UnifiedInterstitialADListener {
        override fun onADReceive() {
            callback.onAdSuccess()
        }

        override fun onNoAD(error: AdError?) {
            callback.onAdFail()
        }

        override fun onADExposure() {
        }

        override fun onADClosed() {
        }
    }

    private fun interactionRunnable(iad: UnifiedInterstitialAD, activity: Activity) = Runnable {
        // The interstitial is not shown if the activity has started finishing during the 2 s
        // delay.
        if (!activity.isFinishing) {
            iad.show()
        }
    }

    /**
     * Preload: the loaded view goes into mFeedCacheList for showFeedAd.
     */
    private fun feedListener(newsEntity: NewsEntity, callback: ZXADCallback) = object : NativeExpressAD.NativeExpressADListener {
        override fun onRenderFail(adView: NativeExpressADView?) {
            EventUtils.onEventShowFail(newsEntity, EventUtils.AD_MODEL_BIGIMG)
        }

        override fun onADExposure(adView: NativeExpressADView?) {
            EventUtils.onEventShow(newsEntity, EventUtils.AD_MODEL_BIGIMG)
        }

        override fun onADLoaded(adList: MutableList<NativeExpressADView>?) {
            // A missing or empty list is reported as a failed pull and leaves the previous cached
            // view where it is.
            if (adList.isNullOrEmpty()) {
                EventUtils.onEventPullFail(newsEntity, EventUtils.AD_MODEL_BIGIMG)
                callback.onAdFail()
                return
            }
            EventUtils.onEventPullSuccess(newsEntity, EventUtils.AD_MODEL_BIGIMG)
            // Clearing before adding keeps at most one view in the cache, so a new preload
            // replaces the old one.
            mFeedCacheList.clear()
            mFeedCacheList.add(adList[0])
            callback.onAdSuccess()
        }

        override fun onNoAD(error: AdError?) {
            EventUtils.onEventPullFail(newsEntity, EventUtils.AD_MODEL_BIGIMG)
            callback.onAdFail()
        }

        override fun onADClicked(adView: NativeExpressADView?) {
            EventUtils.onEventClick(newsEntity, EventUtils.AD_MODEL_BIGIMG)
        }

        override fun onADCloseOverlay(adView: NativeExpressADView?) {
        }

        override fun onADClosed(adView: NativeExpressADView?) {
        }

        override fun onADLeftApplication(adView: NativeExpressADView?) {
        }

        override fun onADOpenOverlay(adView: NativeExpressADView?) {
        }

        override fun onRenderSuccess(adView: NativeExpressADView?) {
        }
    }

    /**
     * hasCallBack lets the callback hear one result only, from the ad or from the handler's timeout.
     */
    private fun rewardVideoListener(listener: ZXADVideoListener, entity: NewsEntity, hasCallBack: Ref.BooleanRef, callback: ZXADCallback) =
        object : RewardVideoADListener {
            override fun onError(error: AdError?) {
                EventUtils.onEventPullFail(entity, EventUtils.AD_MODEL_REWARD)
                // Only the first result wins: if the timeout has already reported failure, a later
                // error is logged as an event but never reaches the callback.
                if (!hasCallBack.element) {
                    hasCallBack.element = true
                    callback.onAdFail()
                }
            }

            override fun onADShow() {
                listener.onAdShow()
                EventUtils.onEventShow(entity, EventUtils.AD_MODEL_REWARD)
                // On this path success is reported only when the ad is shown, not when it loads.
                if (!hasCallBack.element) {
                    hasCallBack.element = true
                    callback.onAdSuccess()
                }
            }

            override fun onADExpose() {
            }

            override fun onVideoCached() {
            }

            override fun onADLoad() {
                // A load is only logged here; the actual showAD comes from the handler once it
                // sees isValid.
                EventUtils.onEventPullSuccess(entity, EventUtils.AD_MODEL_REWARD)
            }

            override fun onVideoComplete() {
            }

            override fun onReward() {
                listener.onSuccess()
                EventUtils.onEventComplete(entity, EventUtils.AD_MODEL_REWARD)
            }

            override fun onADClose() {
                listener.onAdClose()
            }

            override fun onADClick() {
                listener.onAdVideoBarClick()
                EventUtils.onEventClick(entity, EventUtils.AD_MODEL_REWARD)
            }
        }

    /**
     * Polls every 20 ms: shows the ad once it has loaded; gives up after 7 s without a result.
     */
    private fun rewardVideoHandler(hasCallBack: Ref.BooleanRef, ad: RewardVideoAD, callback: ZXADCallback): Handler {
        // The time limit is measured from when the handler is built, which is right after loadAD
        // is called.
        val startTime = System.currentTimeMillis()
        return object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when {
                    // Once either side has reported a result, polling stops and no further
                    // messages are sent.
                    hasCallBack.element -> return
                    // showAD is called once when the ad becomes valid; no new message is posted,
                    // so the success or error callback that follows settles hasCallBack.
                    ad.isValid -> ad.showAD()
                    // With a 20 ms interval this allows about 350 checks; after more than 7000 ms
                    // without a valid ad, failure is reported once and the flag blocks any later
                    // result.
                    System.currentTimeMillis() - startTime > 7000L -> {
                        hasCallBack.element = true
                        callback.onAdFail()
                    }
                    else -> sendEmptyMessageDelayed(1, 20)
                }
            }
        }
    }
}
