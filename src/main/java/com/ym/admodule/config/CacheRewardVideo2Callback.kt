/*
 * Caches one reward video ad under AdCache.cacheAdMapKey, retrying through totalEntity when a load
 * fails. On success it stamps AdCache.AdCacheTime, stores cacheNewsEntity in CacheAdMap and
 * removes newsEntity from result. On failure it pops the head of totalEntity and passes it to
 * AdManager.initCacheReward with this callback. Nothing happens once totalEntity is empty.
 */
package com.ym.admodule.config

import android.app.Activity
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.utils.LogUtils

class CacheRewardVideo2Callback(
    private var cacheNewsEntity: NewsEntity?,
    private val result: List<NewsEntity>,
    private val newsEntity: NewsEntity,
    private val totalEntity: java.util.ArrayList<NewsEntity>,
    private val mActivity: Activity
) : ZXADCallback {
    override fun onAdSuccess() {
        LogUtils.d("huang", "Cache  onAdSuccess 缓存成功广告${cacheNewsEntity?.adPlatform}CodeId${cacheNewsEntity?.codeId}")
        AdCache.AdCacheTime = System.currentTimeMillis()
        AdCache.CacheAdMap.put(AdCache.cacheAdMapKey, cacheNewsEntity)
        (result as java.util.ArrayList<NewsEntity>).remove(newsEntity)
    }

    override fun onAdFail() {
        LogUtils.d("huang", "Cache  onAdSuccess 缓存失败广告${cacheNewsEntity?.adPlatform}CodeId${cacheNewsEntity?.codeId}")
        if (totalEntity.size > 0) {
            cacheNewsEntity = totalEntity[0]
            totalEntity.removeAt(0)
            AdManager.initCacheReward(mActivity, cacheNewsEntity!!, this)
        }
    }
}
