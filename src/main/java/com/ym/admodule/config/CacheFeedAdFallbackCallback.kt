/*
 * Preloads one feed ad into AdCache and walks totalEntity as a fallback chain. On success it
 * records the entity and its load time under adType. On failure it drops that entity from
 * totalEntity and calls AdManager.loadFeedAd on the new head, passing itself again. The chain ends
 * at the first success, or silently once totalEntity is empty.
 */
package com.ym.admodule.config

import android.app.Activity
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.utils.LogUtils

class CacheFeedAdFallbackCallback(
    private val adType: String,
    private var cacheNewsEntity: NewsEntity,
    private val totalEntity: ArrayList<NewsEntity>,
    private val mActivity: Activity,
    private val zxadModelConfig: ZXADSizeConfig
) : ZXADCallback {
    override fun onAdSuccess() {
        AdCache.nativeCacheList.put(adType, cacheNewsEntity)
        // The time is stored as a string of epoch milliseconds, under the same adType key as the
        // entity.
        AdCache.nativeCacheTime.put(adType, System.currentTimeMillis().toString())
        LogUtils.e("huang", "预加载信息流广告成功  ${cacheNewsEntity.adPlatform}")
    }

    override fun onAdFail() {
        totalEntity.remove(cacheNewsEntity)
        LogUtils.e(AdManager.TAG, "加载信息流广告失败 onAdFail ")
        if (totalEntity.size > 0) {
            cacheNewsEntity = totalEntity[0]
            LogUtils.e(AdManager.TAG, "加载信息流广告失败 onAdFail  执行保底策略")
            AdManager.loadFeedAd(
                mActivity,
                cacheNewsEntity,
                zxadModelConfig,
                this
            )
        }
    }
}
