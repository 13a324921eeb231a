/*
 * Requests ads of several formats through the TTAdSdk ad SDK (interaction, splash, express feed,
 * reward video, full-screen video and draw feed), reports each stage to EventUtils, and forwards
 * results to the module's callbacks and listeners. Every loader builds an AdSlot from the
 * NewsEntity's codeId and asks a fresh TTAdNative for an ad. Results then arrive asynchronously in
 * SDK listeners, which attach interaction listeners and then show or render the ad. Feed ads and
 * reward videos can also be preloaded into caches held by the singleton, and later shown by
 * showFeedAd or playCacheRewardAd. The feed cache and the reward cache map live as long as the
 * process.
 */
package com.ym.admodule.csj

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.ym.admodule.config.ZXADCallback
import com.ym.admodule.config.ZXADSizeConfig
import com.ym.admodule.listener.ZXADDrawListener
import com.ym.admodule.listener.ZXADSplashListener
import com.ym.admodule.listener.ZXADVideoListener
import com.ym.admodule.widget.DislikeDialog
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.utils.EventUtils
import com.ym.modulecommon.utils.LogUtils
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * A singleton, so the feed cache, the reward cache map and startTime are shared by every caller
 * and every screen.
 */
object TTADUtils {

    private val TAG = "AdManager"

    /**
     * 插屏广告
     */
    fun loadInteractionAd(
        activity: Activity,
        newsEntity: NewsEntity,
        zxadModelConfig: ZXADSizeConfig,
        callback: ZXADCallback
    ) {

        // Loads one express interaction ad and shows it over the activity once it has rendered.
        // Render failure and load errors reach callback.onAdFail.
        val nativeAd = TTAdSdk.getAdManager().createAdNative(activity)
        // The express size comes from the caller's ZXADSizeConfig. The image size is a fixed
        // 640x320 request.
        val adSlot = AdSlot.Builder()
            .setCodeId(newsEntity.codeId)
            .setImageAcceptedSize(640, 320)
            .setExpressViewAcceptedSize(zxadModelConfig.width, zxadModelConfig.height)
            .setSupportDeepLink(true)
            .build()

        nativeAd.loadInteractionExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                callback.onAdFail()
            }

            override fun onNativeExpressAdLoad(ttInteractionAd: List<TTNativeExpressAd>?) {
                // Only the first returned ad is used. A null or empty list leads to no callback.
                if (ttInteractionAd != null && ttInteractionAd.size > 0) {
                    val ttNativeExpressAd: TTNativeExpressAd = ttInteractionAd[0]
                    // render() runs asynchronously. showInteractionExpressAd is called only from
                    // onRenderSuccess, so the ad is displayed only after a successful render.
                    ttNativeExpressAd.render()
                    ttNativeExpressAd.setExpressInteractionListener(object :
                        TTNativeExpressAd.ExpressAdInteractionListener {
                        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                            ttNativeExpressAd.showInteractionExpressAd(activity)
                        }

                        override fun onRenderFail(view: View?, msg: String?, code: Int) {
                            callback.onAdFail()
                        }

                        override fun onAdClicked(view: View?, type: Int) {

                        }

                        override fun onAdShow(view: View?, type: Int) {

                        }
                    })
                }
            }

        })
    }


    /**
     * 开屏
     */
    fun loadSplashAd(
        data: NewsEntity,
        activity: Activity,
        container: ViewGroup,
        zxadListener: ZXADSplashListener,
        zxadCallback: ZXADCallback
    ) {
        // Loads a splash ad into the caller's container. Load errors and timeouts report onAdFail.
        // A loaded ad reports onAdSuccess and replaces the container's contents with the splash
        // view.
        val ttan = TTAdSdk.getAdManager().createAdNative(activity)
        val adSpaceId = data.codeId
        //创建广告请求参数AdSlot
        val adSlot: AdSlot = AdSlot.Builder().setCodeId(adSpaceId).setSupportDeepLink(true)
            .setImageAcceptedSize(720, 1280).build()
        // The trailing 3000 is the timeout for this load in milliseconds. If it passes first,
        // onTimeout runs instead of onSplashAdLoad.
        ttan.loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {
            override fun onError(code: Int, message: String) {
                EventUtils.onEventPullFail(data, EventUtils.AD_MODEL_SPLAH)
                zxadCallback.onAdFail()
            }

            override fun onTimeout() {
                EventUtils.onEventShowFail(data, EventUtils.AD_MODEL_SPLAH)
                zxadCallback.onAdFail()
            }

            override fun onSplashAdLoad(ad: TTSplashAd) {
                EventUtils.onEventPullSuccess(data, EventUtils.AD_MODEL_SPLAH)
                zxadCallback.onAdSuccess()
                zxadListener.onAdShow()
                val view: View = ad.splashView
                // Clearing first means the container holds only the splash view, even when it held
                // a placeholder or an earlier splash.
                container.removeAllViews()
                container.addView(view)
                ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                    override fun onAdClicked(view: View, type: Int) {
                        EventUtils.onEventClick(data,EventUtils.AD_MODEL_SPLAH)
                    }

                    override fun onAdShow(view: View, type: Int) {
                        zxadListener.onAdShow()
                        EventUtils.onEventShow(data,EventUtils.AD_MODEL_SPLAH)
                    }

                    // Both a user skip and the countdown running out are reported as onAdSkip, so
                    // callers move on the same way in either case.
                    override fun onAdSkip() {
                        zxadListener.onAdSkip()
                    }

                    override fun onAdTimeOver() {
                        zxadListener.onAdSkip()
                    }
                })
            }
        }, 3000)
    }


    /**
     * Wall-clock milliseconds taken just before the latest feed render() call. Both feed render
     * paths overwrite it.
     */
    private var startTime: Long = 0
    /**
     * Preloaded express feed ads, oldest first, filled by the container-less loadFeedAd and read
     * by showFeedAd.
     */
    private val mFeedAdCacheList: ArrayList<TTNativeExpressAd> = arrayListOf()


    fun loadFeedAd(
        activity: Activity,
        newsEntity: NewsEntity,
        zxadModelConfig: ZXADSizeConfig,
        container:FrameLayout,
        callback: ZXADCallback
    ) {
        // Loads one express feed ad and renders it straight into the container. bindAdListener
        // puts the rendered view in the container, or hides the container if rendering fails.
        val nativeAd = TTAdSdk.getAdManager().createAdNative(activity)
        val adSlot = AdSlot.Builder()
            .setCodeId(newsEntity.codeId)
            .setExpressViewAcceptedSize(zxadModelConfig.width, zxadModelConfig.height)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .build()

        nativeAd.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {

            override fun onError(code: Int, message: String?) {
                EventUtils.onEventPullFail(newsEntity,EventUtils.AD_MODEL_BIGIMG)
                callback.onAdFail()
                // On a load error the container is emptied so no stale ad stays visible.
                container.removeAllViews()
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                if (ads == null || ads.isEmpty()) {
                    EventUtils.onEventPullFail(newsEntity,EventUtils.AD_MODEL_BIGIMG)
                    callback.onAdFail()
                    return
                }
                EventUtils.onEventPullSuccess(newsEntity,EventUtils.AD_MODEL_BIGIMG)
                val ad = ads[0]
                // The listener must be bound before render(), or the render success and failure
                // callbacks would have nowhere to go and the view would never be added.
                bindAdListener(newsEntity,ad, container,callback)
                startTime = System.currentTimeMillis()
                ad.render()
            }
        })
    }
    fun loadFeedAd(
        activity: Activity,
        newsEntity: NewsEntity,
        zxadModelConfig: ZXADSizeConfig,
        callback: ZXADCallback
    ) {
        // Preloads one express feed ad into mFeedAdCacheList without rendering it. onAdSuccess
        // here means "cached", not "shown".
        val nativeAd = TTAdSdk.getAdManager().createAdNative(activity)
        val adSlot = AdSlot.Builder()
            .setCodeId(newsEntity.codeId)
            .setExpressViewAcceptedSize(zxadModelConfig.width, zxadModelConfig.height)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .build()

        nativeAd.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {

            override fun onError(code: Int, message: String?) {
                EventUtils.onEventPullFail(newsEntity,EventUtils.AD_MODEL_BIGIMG)
                callback.onAdFail()
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                if (ads == null || ads.isEmpty()) {
                    EventUtils.onEventPullFail(newsEntity,EventUtils.AD_MODEL_BIGIMG)
                    callback.onAdFail()
                    return
                }
                EventUtils.onEventPullSuccess(newsEntity,EventUtils.AD_MODEL_BIGIMG)
                val ad = ads[0]
                if (ad != null) {
                    // Keeps the list at no more than six ads: at size 6 the oldest is destroyed
                    // and removed (size 5), then the new one is added (size 6). At size 5 nothing
                    // is removed and the add brings it to 6.
                    if (mFeedAdCacheList.size > 5) {
                        mFeedAdCacheList.removeAt(0).destroy()
                    }
                    mFeedAdCacheList.add(ad)
                    callback.onAdSuccess()
                }
            }
        })
    }
    /**
     * Renders the newest cached feed ad into the container. The ad is read, not removed, so later
     * calls reuse the same ad until a newer one is cached. A null codeId or an empty cache does
     * nothing.
     */
    fun showFeedAd(activity: Activity, newsEntity: NewsEntity, container: FrameLayout){
        if (newsEntity.codeId==null)return
        if (mFeedAdCacheList.isNotEmpty()){
            if (mFeedAdCacheList[mFeedAdCacheList.size-1]!=null){
                val ad = mFeedAdCacheList[mFeedAdCacheList.size-1]
                if (ad!=null){
                    // An empty callback is passed, so the show and render outcomes of a cached ad
                    // reach EventUtils and the container only.
                    bindAdListener(newsEntity,ad, container, object :ZXADCallback{
                        override fun onAdFail() {

                        }

                        override fun onAdSuccess() {

                        }
                    })
                    startTime = System.currentTimeMillis()
                    ad.render()
                }
            }
        }
    }
    /**
     * Wires a feed ad's interaction listener to EventUtils reporting and the container. It also
     * attaches the custom dislike dialog. The callers call render() afterwards.
     */
    internal fun bindAdListener(
        entity: NewsEntity,
        ad: TTNativeExpressAd,
        container: FrameLayout,
        callback: ZXADCallback
    ) {
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
                EventUtils.onEventClick(entity,EventUtils.AD_MODEL_BIGIMG)
            }

            override fun onAdShow(view: View, type: Int) {
                // onAdSuccess is sent when the ad is actually shown, not when it loads. For the
                // direct loadFeedAd path this is the only success signal.
                callback.onAdSuccess()
                EventUtils.onEventShow(entity,EventUtils.AD_MODEL_BIGIMG)
            }

            // A failed render reports a show failure and collapses the container with GONE rather
            // than leaving blank space.
            override fun onRenderFail(view: View, msg: String, code: Int) {
                EventUtils.onEventShowFail(entity,EventUtils.AD_MODEL_BIGIMG)
                callback.onAdFail()
                container.visibility = View.GONE
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                // The rendered view replaces whatever the container held, and the container is
                // made visible again in case an earlier failure or dislike had hidden it.
                container.removeAllViews()
                container.addView(view)
                container.visibility = View.VISIBLE
            }
        })
        // The dislike dialog uses the container's own context, and a selection in it clears that
        // same container.
        bindDislike(container.context, ad, true, container)
        val interactionType = ad.interactionType
        if (interactionType != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return
        }
    }

    /**
     * Attaches a DislikeDialog built from the ad's filter words, only when customStyle is true.
     * bindAdListener always passes true.
     */
    private fun bindDislike(
        context: Context,
        ad: TTNativeExpressAd,
        customStyle: Boolean,
        container: FrameLayout
    ) {
        if (customStyle) {
            //使用自定义样式
            val words = ad.filterWords
            // Without filter words there is nothing to offer, so no dialog is set and the SDK's
            // default dislike handling is left unchanged.
            if (words == null || words.isEmpty()) return
            val dislikeDialog = DislikeDialog(context, words)
            dislikeDialog.setOnDislikeItemClick(object : DislikeDialog.OnDislikeItemClick {
                override fun onItemClick(filterWord: FilterWord) {
                    // Picking any reason removes the ad view and hides the container. The chosen
                    // FilterWord itself is not used.
                    container.removeAllViews()
                    container.visibility = View.GONE
                }

            })
            ad.setDislikeDialog(dislikeDialog)
        }
    }


    /**
     * 激励广告
     */
    fun loadRewardVideoAd(
        activity: Activity,
        entity: NewsEntity,
        listener: ZXADVideoListener,
        callback: ZXADCallback
    ) {

        // Loads a reward video and shows it as soon as its video is cached, reporting pull, show,
        // click, error and reward events. A null codeId is sent as an empty string.
        val ttan = TTAdSdk.getAdManager().createAdNative(activity)
        //设置广告参数
        val adSlot: AdSlot = AdSlot.Builder() //广告位id
            .setCodeId(entity.codeId ?: "")
            .setSupportDeepLink(true)
            .setAdCount(2)
            .setImageAcceptedSize(1080, 1920)
            .setRewardName("金币") //奖励的名称
            .setRewardAmount(3) //奖励的数量
            .setUserID("") //用户id
            .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
            .setMediaExtra("media_extra") //用户透传的信息
            .build()
        // A local variable, not a cache entry. onRewardVideoAdLoad stores the ad here, and
        // onRewardVideoCached reads it from the same listener object.
        var mttRewardVideoAd: TTRewardVideoAd? = null
        ttan.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String) {
                EventUtils.onEventPullFail(entity,EventUtils.AD_MODEL_REWARD)
                callback.onAdFail()
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                mttRewardVideoAd = ad
            }

            override fun onRewardVideoCached() {
                // Success is reported only once the video is cached, not when the ad object
                // arrives, because only then can it be shown without loading.
                EventUtils.onEventPullSuccess(entity,EventUtils.AD_MODEL_REWARD)
                callback.onAdSuccess()
                mttRewardVideoAd?.setRewardAdInteractionListener(object :
                    TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        listener.onAdShow()
                        EventUtils.onEventShow(entity,EventUtils.AD_MODEL_REWARD)
                    }

                    override fun onAdVideoBarClick() {
                        EventUtils.onEventClick(entity,EventUtils.AD_MODEL_REWARD)
                        listener.onAdVideoBarClick()
                    }

                    override fun onAdClose() {
                        listener.onAdClose()
                    }

                    override fun onVideoComplete() {

                    }

                    // A playback error also reaches callback.onAdFail, so a caller may see
                    // onAdSuccess followed by onAdFail for the same request.
                    override fun onVideoError() {
                        EventUtils.onEventShowFail(entity,EventUtils.AD_MODEL_REWARD)
                        callback.onAdFail()
                    }

                    override fun onRewardVerify(
                        rewardVerify: Boolean,
                        rewardAmount: Int,
                        rewardName: String
                    ) {
                        // The reward event is logged whenever the SDK calls reward verification,
                        // without checking the rewardVerify flag.
                        EventUtils.onEventComplete(entity,EventUtils.AD_MODEL_REWARD)
                    }

                    override fun onSkippedVideo() {

                    }
                })

                // The interaction listener is set before showRewardVideoAd, so the first onAdShow
                // already reaches the listener.
                mttRewardVideoAd?.showRewardVideoAd(activity)
            }
        })
    }
    fun loadScreenVideoAd(
        activity: Activity,
        entity: NewsEntity,
        listener: ZXADVideoListener
    ) {
        // Loads a full-screen video and shows it as soon as the ad object arrives, without waiting
        // for onFullScreenVideoCached.
        val ttan = TTAdSdk.getAdManager().createAdNative(activity)
        val codeId = entity.codeId

        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(500f, 500f)
            .setImageAcceptedSize(1080, 1920)
            .setOrientation(TTAdConstant.VERTICAL)
            .build()

        ttan.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String) {
                EventUtils.onEventShowFail(entity,EventUtils.AD_MODEL_REWARD)
                // The error text joins platform, message and code; with adPlatform "p", message
                // "m" and code 5 it reads "p,errorMsg:m,errorCode:5".
                listener.onError(entity.adPlatform + ",errorMsg:" + message + ",errorCode:" + code)
            }

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {

                ad.setFullScreenVideoAdInteractionListener(object :
                    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                    override fun onAdShow() {
                        listener.onAdShow()
                        EventUtils.onEventShow(entity,EventUtils.AD_MODEL_SCREEN)
                    }

                    override fun onAdVideoBarClick() {
                        listener.onAdVideoBarClick()
                        EventUtils.onEventClick(entity,EventUtils.AD_MODEL_SCREEN)
                        EventUtils.onEventUM("ad_reward_video_click","穿山甲 激励视频广告")
                    }

                    override fun onAdClose() {
                        listener.onAdClose()
                    }

                    // Finishing and skipping both call onSuccess, so callers treat a skipped
                    // full-screen video as complete.
                    override fun onVideoComplete() {
                        listener.onSuccess()
                    }

                    override fun onSkippedVideo() {
                        listener.onSuccess()
                    }
                })
                ad.showFullScreenVideoAd(activity)
            }

            override fun onFullScreenVideoCached() {

            }
        })
    }

    fun loadDrawFeedVideoAd(
        activity: Activity,
        entity: NewsEntity,
        listener: ZXADDrawListener
    ) {

        // Loads draw feed ads with a fixed 1080x1920 image size. Each returned ad gets the
        // activity for app downloads and a click reporter, and the first ad is handed to the
        // listener.
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadDrawFeedAd(
                AdSlot.Builder()
                    .setCodeId(entity.codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setAdCount(1)
                    .build(),
                object : TTAdNative.DrawFeedAdListener {
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        listener.onError()
                    }

                    override fun onDrawFeedAdLoad(ads: MutableList<TTDrawFeedAd>?) {
                        if (ads == null || ads.isEmpty()) {
                            listener.onError()
                            return
                        }
                        // The activity and click listener are set on every ad in the list, even
                        // though only the first is passed on.
                        ads.forEach { ad ->
                            ad.setActivityForDownloadApp(activity)
                            ad.setDrawVideoListener(object : TTDrawFeedAd.DrawVideoListener {
                                override fun onClickRetry() {

                                }

                                override fun onClick() {
                                    EventUtils.onEventClick(entity,EventUtils.AD_MODEL_REWARD)
                                }
                            })
                        }
                        val ad = ads[0]
                        // Allows the user to pause the first ad's video by tapping it before it
                        // reaches the listener.
                        ad.setCanInterruptVideoPlay(true)
                        listener.onDrawFeedAdLoad(ad)
                    }
                })
    }
    fun loadDrawFeedSpecialVideoAd(
        activity: Activity,
        entity: NewsEntity,
        listener: ZXADDrawListener,
        zxadModelConfig: ZXADSizeConfig
    ) {

        // Loads one express draw feed ad sized by ZXADSizeConfig and passes the first result to
        // the listener without rendering it. Rendering is left to the listener.
        TTAdSdk.getAdManager().createAdNative(activity).loadExpressDrawFeedAd(
            AdSlot.Builder()
                .setCodeId(entity.codeId)
                .setSupportDeepLink(true)
                .setAdCount(1) // 广告请求数量
                .setExpressViewAcceptedSize(
                    zxadModelConfig.width,
                    zxadModelConfig.height
                ) // 期望模板广告view的size
                .setImageAcceptedSize(640, 320)
                .build(), object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) {
                    listener.onError()
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    if (ads == null || ads.size == 0) {
                        return
                    }
                    listener.onNativeExpressAdLoad(ads[0]);
                }
            }
        )
    }

    /**
     * Preloads a reward video for later playback: once cached, it is stored under its codeId by
     * setRewardVideo instead of being shown. Call this before playCacheRewardAd with the same
     * codeId.
     */
    fun loadCacheRewardAd(activity: Activity, entity: NewsEntity, callback: ZXADCallback) {

        var ttRewardAD: TTRewardVideoAd? = null
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(
            AdSlot.Builder()
                .setCodeId(entity.codeId)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3) //奖励的数量
                .setUserID("") //用户id
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .setMediaExtra("media_extra") //用户透传的信息
                .build(),
            object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String) {
                    EventUtils.onEventPullFail(entity,EventUtils.AD_MODEL_REWARD)
                    callback.onAdFail()
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                    ttRewardAD = ad
                }

                override fun onRewardVideoCached() {
                    // Needs the ad captured by onRewardVideoAdLoad. If the cached callback arrives
                    // without it, the load counts as failed.
                    if (ttRewardAD != null) {
                        EventUtils.onEventPullSuccess(entity,EventUtils.AD_MODEL_REWARD)
                        callback.onAdSuccess()
                        setRewardVideo(entity.codeId,ttRewardAD!!)
                    } else {
                        callback.onAdFail()
                    }
                }
            })

    }

    /**
     * Plays the oldest cached reward video for entity.codeId and reports its events. onAdFail is
     * called only when no ad is cached.
     */
    fun playCacheRewardAd(
        activity: Activity,
        entity: NewsEntity,
        listener: ZXADVideoListener,
        callback: ZXADCallback
    ) {

        // getRewardVideo removes the ad from the queue, so each cached ad plays at most once.
        val rewardVideo = getRewardVideo(activity,entity.codeId)
        if (rewardVideo != null) {
            rewardVideo.setRewardAdInteractionListener(object :
                TTRewardVideoAd.RewardAdInteractionListener {
                override fun onAdShow() {
                    listener.onAdShow()
                    EventUtils.onEventShow(entity,EventUtils.AD_MODEL_REWARD)
                }

                override fun onAdVideoBarClick() {
                    listener.onAdVideoBarClick()
                    EventUtils.onEventClick(entity,EventUtils.AD_MODEL_REWARD)
                }

                override fun onAdClose() {
                    listener.onAdClose()
                }

                override fun onVideoError() {
                    EventUtils.onEventShowFail(entity,EventUtils.AD_MODEL_REWARD)
                }

                override fun onRewardVerify(
                    rewardVerify: Boolean,
                    rewardAmount: Int,
                    rewardName: String
                ) {
                    EventUtils.onEventComplete(entity,EventUtils.AD_MODEL_REWARD)
                }

                override fun onSkippedVideo() {

                }

                override fun onVideoComplete() {

                }
            })
            rewardVideo.showRewardVideoAd(activity)
        } else {
            callback.onAdFail()
        }
    }
    /**
     * Maps each codeId to a FIFO queue of loaded, cached reward videos. Entries are added by
     * setRewardVideo, taken by getRewardVideo and cleared by cleanRewardCache.
     */
    private val mRewardCacheMap: HashMap<String, ConcurrentLinkedQueue<TTRewardVideoAd>> = HashMap()

    /**
     * Appends an ad to its codeId's queue, creating the queue on first use. A null codeId is
     * ignored, so that ad is not cached.
     */
    internal fun setRewardVideo(
        codeId: String?,
        ttRewardAD: TTRewardVideoAd
    ) {
        if (codeId == null) return
        // Both branches end with the queue stored under codeId. This one reuses the existing
        // queue, and the null recheck only creates a new queue if the map value has become null
        // between the two reads.
        if (mRewardCacheMap[codeId] != null) {
            var queue = mRewardCacheMap[codeId];
            if (queue == null) {
                queue = ConcurrentLinkedQueue()
            }
            queue.offer(ttRewardAD)
            mRewardCacheMap[codeId] = queue
        } else {
            val queue: ConcurrentLinkedQueue<TTRewardVideoAd> = ConcurrentLinkedQueue()
            queue.offer(ttRewardAD)
            mRewardCacheMap[codeId] = queue
        }

        LogUtils.d("MingZhong", "TT" + codeId + " 缓存数量" + mRewardCacheMap[codeId]?.size)

    }

    /**
     * Returns and removes the oldest cached ad for codeId, or null when there is no queue or it is
     * empty.
     */
    private fun getRewardVideo(activity: Activity,codeId: String?): TTRewardVideoAd? {
        if (mRewardCacheMap[codeId] != null) {
            val ttRewardVideoAds = mRewardCacheMap[codeId];
            if (ttRewardVideoAds != null) {
                if (ttRewardVideoAds.size > 0) {
                    LogUtils.d("MingZhong", "播放TT" + codeId)
                    // poll() takes from the head, so with two ads cached for one codeId the first
                    // one cached plays first.
                    return ttRewardVideoAds.poll()
                }
            }
        }
        LogUtils.d("MingZhong", "播放TT失败" + codeId)
        return null
    }
    /**
     * Drops every cached reward queue for all codeIds. The ads are not destroyed here, and the
     * feed cache is left as it is.
     */
    fun cleanRewardCache(){
        mRewardCacheMap.clear()
    }
}
