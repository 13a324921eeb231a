/*
 * Preloads a reward video for slotName and falls back through totalEntity when a load fails. On
 * success it removes the loaded entity from result, stores that list in AdCache.rewardList and
 * records AdCache.AdCacheTime. On failure it pops the next candidate, stores the shrunken
 * totalEntity as the slot's list and retries AdManager.loadVideoAd with this callback.
 */
package com.ym.admodule.config

import android.app.Activity
import com.ym.admodule.listener.ZXADVideoListener
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.utils.LogUtils

class CacheRewardVideoCallback(
    private val result: List<NewsEntity>,
    private var cacheNewsEntity: NewsEntity,
    private val slotName: String,
    private val totalEntity: ArrayList<NewsEntity>,
    private val actionName: String,
    private val mActivity: Activity,
    private val listener: ZXADVideoListener
) : ZXADCallback {
    override fun onAdSuccess() {
        (result as java.util.ArrayList<NewsEntity>).remove(cacheNewsEntity)
        //把list再放回去
        AdCache.rewardList.put(slotName, result)
        AdCache.AdCacheTime = System.currentTimeMillis()
        LogUtils.d(AdManager.TAG, "记录缓存成功的时间：" + AdCache.AdCacheTime)
    }

    override fun onAdFail() {
        if (totalEntity.size > 0) {
            cacheNewsEntity = totalEntity.get(0)
            totalEntity.removeAt(0)
            // After a failure the slot's cached list becomes the remaining candidates, not the
            // original result.
            AdCache.rewardList.put(slotName, totalEntity)
            cacheNewsEntity.actionName = actionName
            LogUtils.d(AdManager.TAG, "onAdFail")
            AdManager.loadVideoAd(mActivity, cacheNewsEntity, listener, this)
        } else {
            // The listener hears of the error only when no candidate is left to try.
            listener.onError("视频加载失败")
        }
    }
}
