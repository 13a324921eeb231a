package com.ym.admodule.config

import android.app.Activity
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.utils.LogUtils
import kotlin.jvm.internal.Ref

/**
 * Preloads a feed ad into the cache, falling through totalEntity entry by entry on failure.
 */
class CacheFeedAdFallbackCallback(
    private val adType: String,
    private val cacheNewsEntity: Ref.ObjectRef<NewsEntity>,
    private val totalEntity: Ref.ObjectRef<ArrayList<NewsEntity>>,
    private val mActivity: Activity,
    private val zxadModelConfig: ZXADSizeConfig
) : ZXADCallback {
    override fun onAdSuccess() {
        // The timestamp is stored as a string in milliseconds, next to the cached entry under the
        // same adType.
        AdCache.nativeCacheList.put(adType, cacheNewsEntity.element)
        AdCache.nativeCacheTime.put(adType, System.currentTimeMillis().toString())
        LogUtils.e("huang", "预加载信息流广告成功  ${cacheNewsEntity.element.adPlatform}")
    }

    override fun onAdFail() {
        // The failed entry is removed first, so the retry below never picks it again.
        totalEntity.element.remove(cacheNewsEntity.element)
        LogUtils.e(AdManager.TAG, "加载信息流广告失败 onAdFail ")
        if (totalEntity.element.size > 0) {
            cacheNewsEntity.element = totalEntity.element[0]
            LogUtils.e(AdManager.TAG, "加载信息流广告失败 onAdFail  执行保底策略")
            AdManager.loadFeedAd(
                mActivity,
                cacheNewsEntity.element,
                zxadModelConfig,
                this
            )
        }
    }
}
