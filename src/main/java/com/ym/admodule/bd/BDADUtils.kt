/*
 * Loads and shows Baidu splash, interstitial and rewarded-video ads for the code id carried by a
 * NewsEntity. It forwards SDK callbacks to the caller's listener and ZXADCallback, and records
 * show, click and pull-fail events through EventUtils. The splash ad loads straight into the
 * caller's container, and the interstitial shows itself as soon as the SDK reports it ready. The
 * rewarded video is polled on a Handler every 20 ms for up to 3 seconds and is shown once ready. A
 * `failed` flag, shared between the SDK listener and the Handler, ends the polling early.
 */
package com.ym.admodule.bd

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.mobads.BaiduManager
import com.baidu.mobads.InterstitialAd
import com.baidu.mobads.InterstitialAdListener
import com.baidu.mobads.SplashAd
import com.baidu.mobads.SplashLpCloseListener
import com.baidu.mobads.rewardvideo.RewardVideoAd
import com.ym.admodule.config.ZXADCallback
import com.ym.admodule.listener.ZXADSplashListener
import com.ym.admodule.listener.ZXADVideoListener
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.utils.EventUtils

object BDADUtils {

    private val TAG = "AdManager"

    fun loadSplashAd(
        newsEntity: NewsEntity,
        activity: Activity,
        container: ViewGroup,
        zxadListener: ZXADSplashListener?,
        skipView: TextView?,
        zxadCallback: ZXADCallback
    ) {
        // `BaiduManager.init` runs before the SplashAd is constructed, which starts loading into
        // `container`.
        BaiduManager.init(activity)
        container.visibility = View.VISIBLE

        SplashAd(activity, container, object : SplashLpCloseListener {
            /**
             * 广告落地页关闭时回调方法
             */
            override fun onLpClosed() {
                zxadListener?.onAdSkip()
            }

            /**
             * 广告消失（展示结束）回调方法
             */
            override fun onAdDismissed() {
                zxadListener?.onAdSkip()
            }

            /**
             * 广告加载失败回调方法
             */
            override fun onAdFailed(reason: String) {
                EventUtils.onEventPullFail(newsEntity, EventUtils.AD_MODEL_SPLAH)
                zxadListener?.onError(reason)
                zxadCallback.onAdFail()
            }

            /**
             * 广告曝光回调方法
             */
            override fun onAdPresent() {
                // The container made visible above stays visible while the ad is shown.
                container.visibility = View.VISIBLE
            }

            /**
             * 广告点击回调方法
             */
            override fun onAdClick() {
                EventUtils.onEventClick(newsEntity, EventUtils.AD_MODEL_SPLAH)
            }
        }, newsEntity.getCodeId(), true)
        
        // The show event is recorded right after the SplashAd is constructed, not in
        // `onAdPresent`. A load that later fails therefore logs both a show and a pull-fail event.
        EventUtils.onEventShow(newsEntity, EventUtils.AD_MODEL_SPLAH)
    }

    fun loadInteractionAd(
        activity: Activity,
        newsEntity: NewsEntity,
        callback: ZXADCallback
    ) {
        // The listener refers back to `interAd` so it can show the ad in `onAdReady`. A failure
        // only notifies `callback`, and this ad type records no EventUtils events.
        var interAd = InterstitialAd(activity, newsEntity.getCodeId())
        interAd.setListener(object : InterstitialAdListener {
            override fun onAdClick(ad: InterstitialAd?) {}
            override fun onAdDismissed() {}
            override fun onAdFailed(msg: String?) {
                callback.onAdFail()
            }

            override fun onAdPresent() {}
            override fun onAdReady() {
                interAd.showAd(activity)
            }
        })
        // Loading starts only after the listener is attached, so the ready and failed callbacks
        // are not missed.
        interAd.loadAd()
    }

    fun loadRewardVideoAd(
        activity: Activity,
        newsEntity: NewsEntity,
        listener: ZXADVideoListener,
        callback: ZXADCallback
    ) {
        // Shown by the handler below once the SDK reports it ready; a failed load stops the handler.
        var failed = false
        val mRewardVideoAd = RewardVideoAd(activity, newsEntity.getCodeId(), object : RewardVideoAd.RewardVideoAdListener {
            override fun playCompletion() {}
                
            override fun onAdShow() {
                EventUtils.onEventShow(newsEntity, EventUtils.AD_MODEL_REWARD)
                // `onAdSuccess` is reported when the video actually shows, not when it finishes
                // loading.
                callback.onAdSuccess()
                listener.onAdShow()
            }

            override fun onAdClick() {
                EventUtils.onEventClick(newsEntity, EventUtils.AD_MODEL_REWARD)
            }
            
            override fun onAdClose(playScale: Float) {
                listener.onAdClose()
            }
            
            override fun onAdFailed(reason: String?) {
                EventUtils.onEventPullFail(newsEntity, EventUtils.AD_MODEL_REWARD)
                failed = true
                callback.onAdFail()
            }

            override fun onVideoDownloadSuccess() {}
            // A download failure only informs the listener. It does not set `failed`, so polling
            // continues until the ad is ready or 3 seconds pass.
            override fun onVideoDownloadFailed() {
                listener.onError("百度 VideoDownloadFailed")
            }
        }, true)
        mRewardVideoAd.load()
        val startTime = System.currentTimeMillis()
        // The no-argument Handler binds to the calling thread's Looper, so this method must be
        // called on a thread that has one, such as the main thread.
        object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (failed) {
                    removeCallbacksAndMessages(null)
                    return
                }
                // Example: with `startTime` at t, ticks fire about every 20 ms. A check at t+2990
                // that finds the ad not ready schedules another. The first tick at or after t+3000
                // takes the timeout branch.
                if (System.currentTimeMillis() - startTime < 3000) {
                    if (mRewardVideoAd.isReady != true) {
                        sendEmptyMessageDelayed(1, 20)
                    } else {
                        mRewardVideoAd.show()
                        removeCallbacksAndMessages(null)
                    }
                } else {
                    // On timeout, failure is reported once and all pending ticks are removed, so
                    // no later tick can call `show()`.
                    callback.onAdFail()
                    EventUtils.onEventPullFail(newsEntity, EventUtils.AD_MODEL_REWARD)
                    removeCallbacksAndMessages(null)
                }
            }
        }.sendEmptyMessageDelayed(1, 20)
    }

}
