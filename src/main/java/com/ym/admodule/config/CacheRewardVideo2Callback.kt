package com.ym.admodule.config

import android.app.Activity
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.utils.LogUtils
import kotlin.jvm.internal.Ref

/**
 * Caches a reward ad under AdCache.cacheAdMapKey, moving through totalEntity entry by entry on
 * failure.
 */
class CacheRewardVideo2Callback(
    private val cacheNewsEntity: Ref.ObjectRef<NewsEntity?>,
    private val result: List<NewsEntity>,
    private val newsEntity: Ref.ObjectRef<NewsEntity>,
    private val totalEntity: Ref.ObjectRef<java.util.ArrayList<NewsEntity>>,
    private val mActivity: Activity
) : ZXADCallback {
    override fun onAdSuccess() {
        LogUtils.d("huang", "Cache  onAdSuccess 缓存成功广告${cacheNewsEntity.element?.adPlatform}CodeId${cacheNewsEntity.element?.codeId}")
        AdCache.AdCacheTimeOut = System.currentTimeMillis()
        AdCache.CacheAdMap.put(AdCache.cacheAdMapKey, cacheNewsEntity.element)
        (result as java.util.ArrayList<NewsEntity>).remove(newsEntity.element)
    }

    override fun onAdFail() {
        LogUtils.d("huang", "Cache  onAdSuccess 缓存失败广告${cacheNewsEntity.element?.adPlatform}CodeId${cacheNewsEntity.element?.codeId}")
        // When the list is empty, nothing more happens and no failure is reported.
        if (totalEntity.element.size > 0) {
            cacheNewsEntity.element = totalEntity.element[0]
            totalEntity.element.removeAt(0)
            AdManager.initCacheReward(mActivity, cacheNewsEntity.element!!, this)
        }
    }
}
