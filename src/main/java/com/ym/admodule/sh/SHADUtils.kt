/*
 * Starts Coral ad requests for splash, reward video and feed video formats, each built with a
 * fixed numeric key and started by pull(). The splash path wires an image ad to a container and an
 * optional skip label. Its listener reports clicks, errors, shows and ticks to the event log,
 * ZXADCallback and ZXADSplashListener. The tick and timeout handlers share one skipped flag. The
 * other two methods pass their arguments to the Coral classes and return at once.
 */
package com.ym.admodule.sh

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ym.admodule.config.ZXADCallback
import com.ym.admodule.listener.ZXADSplashListener
import com.ym.admodule.listener.ZXADVideoListener
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.utils.EventUtils

object SHADUtils {
    private const val TAG = "SHADUtils"

    /**
     * 珊瑚开屏广告
     */
    fun loadSplashAd(
        newsEntity: NewsEntity,
        activity: Activity,
        container: ViewGroup,
        zxadListener: ZXADSplashListener?,
        skipView: TextView?,
        zxadCallback: ZXADCallback
    ) {
        val key = 125
        // The listener hears the countdown end once.
        var skipped = false
        CoralSplashImage(activity, key)
            .container(container)
            .skip(skipView)
            .listen(object : CoralSplashImage.ISplashImageListener {
                override fun onAdClicked() {
                    EventUtils.onEventClick(newsEntity, EventUtils.AD_MODEL_SPLAH)
                }

                override fun onAdError() {
                    EventUtils.onEventPullFail(newsEntity, EventUtils.AD_MODEL_SPLAH)
                    zxadCallback.onAdFail()
                }

                // The skip label is made visible only once an ad shows, so after a load failure it
                // keeps whatever visibility the caller gave it.
                override fun onAdShow() {
                    zxadListener?.onAdShow()
                    zxadCallback.onAdSuccess()
                    skipView?.visibility = View.VISIBLE
                    EventUtils.onEventShow(newsEntity, EventUtils.AD_MODEL_SPLAH)
                }

                override fun onTimeTick(msLeft: Long) {
                    // Integer division drops the fraction: 2500 ms left shows 跳过:2, and anything
                    // under 1000 ms shows 跳过:0.
                    val text = "跳过:" + msLeft / 1000
                    skipView?.text = text
                    // Only the first tick at or under one second reports skip; onTimesUp reports it
                    // when no such tick came.
                    if (msLeft <= 1000 && !skipped) {
                        skipped = true
                        zxadListener?.onAdSkip()
                    }
                }

                // The shown splash has run its time: the listener moves on (a load failure comes
                // through onAdError).
                override fun onTimesUp() {
                    if (!skipped) zxadListener?.onAdSkip()
                    if (container.getChildAt(0) != null) {
                        container.removeAllViews()
                    }
                    skipView?.text = "跳过:"
                }
            }).pull()
        // A tap calls onAdSkip without setting skipped, so the tick and timeout handlers can still
        // report skip on their own afterwards.
        skipView?.setOnClickListener { v: View? -> zxadListener?.onAdSkip() }
    }

    /**
     * 珊瑚激励视频广告
     */
    fun loadRewardVideoAd(
        activity: Activity,
        entity: NewsEntity,
        listener: ZXADVideoListener,
        callback: ZXADCallback
    ) {
        val key = 104
        CoralRewardVideo(activity, key)
            .build(entity, listener, callback)
            .pull()
    }

    /**
     * 珊瑚信息流特色视频广告
     */
    fun loadSHFeedSpecialVideoAd(activity: Activity, containerId: Int) {
        // Unlike the other two loaders, this one takes a container resource ID and reports to no
        // listener or callback.
        val key = 138
        CoralVideoFeed(activity, key)
            .container(containerId)
            .pull()
    }
}
