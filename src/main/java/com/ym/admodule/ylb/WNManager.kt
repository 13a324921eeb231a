/*
 * Loads and shows WNAdSdk rewarded video ads, either at once or through a per-slot cache.
 * loadRewardVideoAd requests an ad by the entity's codeId and shows it as soon as it loads.
 * loadCacheRewardAd instead stores loaded ads in mRewardCacheMap keyed by codeId, and
 * playCacheRewardAd later polls one out and shows it, so a slot needs a completed cache load
 * before it can be played. Each path reports pull, show, click and completion events through
 * EventUtils and forwards results to the ZXADVideoListener and ZXADCallback it is given.
 */
package com.ym.admodule.ylb

import android.app.Activity
import android.util.Log

import com.wannuosili.sdk.WNAdDownloadListener
import com.wannuosili.sdk.WNAdSdk
import com.wannuosili.sdk.WNAdSlot
import com.wannuosili.sdk.WNRewardVideoAd
import com.ym.admodule.config.AdCache
import com.ym.admodule.config.AdManager
import com.ym.admodule.config.ZXADCallback
import com.ym.admodule.listener.ZXADVideoListener
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.utils.EventUtils
import com.ym.modulecommon.utils.EventUtils.AD_MODEL_REWARD
import com.ym.modulecommon.utils.LogUtils

import java.util.concurrent.ConcurrentLinkedQueue

object WNManager {

    private val TAG = "WNManager"

     /**
      * callback.onAdFail fires on a load error, while onAdSuccess fires only when the ad is
      * actually shown, not when it loads. A null codeId is sent as an empty slot id.
      */
     fun loadRewardVideoAd(activity: Activity, entity: NewsEntity, listener: ZXADVideoListener, callback: ZXADCallback) {

        var mAdRequest = WNAdSlot.Builder()
            .setSlotId(entity.codeId ?: "")
            .setOrientation(1)
            .build()

        WNAdSdk.getAdManager().loadRewardVideoAd(mAdRequest, object : WNRewardVideoAd.RewardVideoAdListener {

            override fun onError(code: Int, message: String) {
                EventUtils.onEventPullFail(entity, AD_MODEL_REWARD)
                callback.onAdFail()
            }


            override fun onLoad(ad: WNRewardVideoAd) {

                EventUtils.onEventPullSuccess(entity, AD_MODEL_REWARD)


                //OYLB广告交互回调
                ad.setInteractionListener(object : WNRewardVideoAd.InteractionListener {
                    override fun onVideoComplete() {
                    }

                    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String) {
                        EventUtils.onEventComplete(entity, EventUtils.AD_MODEL_REWARD)
                    }

                    override fun onAdShow() {
                        listener.onAdShow()
                        callback.onAdSuccess()
                        EventUtils.onEventShow(entity, EventUtils.AD_MODEL_REWARD)
                    }

                    override fun onAdClick() {
                        listener.onAdVideoBarClick()
                        EventUtils.onEventClick(entity, EventUtils.AD_MODEL_REWARD)
                    }

                    override fun onAdClose() {
                        listener.onAdClose()
                    }

                })

                // Only ads whose getType returns 5 get a download listener, and its handlers do
                // nothing.
                if (ad.getType() == 5) {
                    //OYLB 下载监听
                    ad.setDownloadListener(object : WNAdDownloadListener {
                        override fun onDownloadStarted(totalBytes: Long, fileName: String, appName: String) {

                        }

                        override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {

                        }

                        override fun onDownloadFailed(fileName: String, appName: String) {

                        }
                    })
                }
                // The ad is shown from inside onLoad and is never put into the cache.
                ad.showRewardVideoAd(activity)


            }
        })
    }


    /**
     * 加载广告缓存
     *  注意 需要是[Activity]
     */
    fun loadCacheRewardAd(activity: Activity,  entity: NewsEntity, callback: ZXADCallback) {

        // Skips the request when the slot's queue already holds AdCache.AdCacheNum ads or more.
        // For example, if the limit were 2 and two ads were queued, nothing would load and neither
        // callback would be called.
        if (mRewardCacheMap[entity.codeId] != null) {
            if (mRewardCacheMap[entity.codeId]?.size!! >= AdCache.AdCacheNum) {
                return
            }
        }

        val adSlot = WNAdSlot.Builder()
            .setSlotId(entity.codeId)
            .setOrientation(1)
            .build()

        WNAdSdk.getAdManager().loadRewardVideoAd(adSlot, object : WNRewardVideoAd.RewardVideoAdListener {

            override fun onError(code: Int, message: String) {
                EventUtils.onEventPullFail(entity, AD_MODEL_REWARD)
                callback.onAdFail()
                Log.d(TAG, "codeId=" + entity.codeId)
                Log.d(TAG, "code=" + code + "--- message=" + message)
            }

            override fun onLoad(ad: WNRewardVideoAd) {

                EventUtils.onEventPullSuccess(entity, AD_MODEL_REWARD)
                // Unlike the direct path, success is reported here at load time, before anything
                // is shown.
                callback.onAdSuccess()

                setRewardVideo(entity.codeId, ad)
            }
        })
    }

    /**
     * 播放广告缓存
     */
    fun playCacheRewardAd(activity: Activity, newsEntity: NewsEntity, listener: ZXADVideoListener, callback: ZXADCallback) {

        // Takes one ad out of the queue. If none is cached, callback.onAdFail is called and
        // nothing is shown.
        var ad = getRewardVideo(activity, newsEntity.codeId)
        ad?.let { 

        it.setInteractionListener(object : WNRewardVideoAd.InteractionListener {
            override fun onVideoComplete() {
            }

            // listener.onSuccess is called on every reward verification, whatever the rewardVerify
            // flag holds.
            override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String) {
                listener.onSuccess()
                EventUtils.onEventComplete(newsEntity, AD_MODEL_REWARD)
            }

            override fun onAdShow() {
                EventUtils.onEventShow(newsEntity, AD_MODEL_REWARD)
                callback.onAdSuccess()
                listener.onAdShow()
            }

            override fun onAdClick() {
                listener.onAdVideoBarClick()
                EventUtils.onEventClick(newsEntity, AD_MODEL_REWARD)
            }

            override fun onAdClose() {
                // On close, AdManager.cleanCacheRewardAd is called with the slot name before the
                // listener is told.
                AdManager.cleanCacheRewardAd(newsEntity.slotName, activity)

                listener.onAdClose()
            }

        })

        it.showRewardVideoAd(activity)
        } ?: callback.onAdFail()
    }

    /** 缓存池  */
    private val mRewardCacheMap: HashMap<String, ConcurrentLinkedQueue<WNRewardVideoAd>?> = HashMap()

    /**
     * Appends the ad to the queue for codeId and creates the queue when the key is absent or maps
     * to null. A null codeId drops the ad. The map itself is a plain HashMap, while each queue is
     * a ConcurrentLinkedQueue.
     */
    private fun setRewardVideo(codeId: String?, rewardAd: WNRewardVideoAd) {
        if (codeId == null) {
            return
        }
        //存在list
        if (mRewardCacheMap[codeId] != null) {
            val list = mRewardCacheMap[codeId]
            if (list == null) {
                ConcurrentLinkedQueue<WNRewardVideoAd>().apply {
                    offer(rewardAd)
                }.let { mRewardCacheMap[codeId] = it }
            } else {
                list.offer(rewardAd)
                mRewardCacheMap[codeId] = list
            }
        } else {
            val tempList = ConcurrentLinkedQueue<WNRewardVideoAd>()
            tempList.offer(rewardAd)
            mRewardCacheMap[codeId] = tempList
        }

    }

    /**
     * Removes and returns the head of the codeId queue, or null when the key is missing or the
     * queue is empty, so each cached ad can be played only once.
     */
    private fun getRewardVideo(activity: Activity, codeId: String?): WNRewardVideoAd? {
        if (mRewardCacheMap[codeId] != null) {
            val rewardAds = mRewardCacheMap[codeId]
            //取数据
            if (null != rewardAds && rewardAds.size > 0) {
                LogUtils.d("MingZhong", "播放 优量宝$codeId")
                return rewardAds.poll()
            } else {
                LogUtils.d("MingZhong", "播放 优量宝失败$codeId")
            }
        }
        return null
    }

    /**
     * Drops the cached queues for every slot.
     */
    fun cleanRewardCache() {
        mRewardCacheMap.clear()
    }

}
