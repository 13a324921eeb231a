/*
 * Loads a feed ad into a container while working through candidate entities. On success it removes
 * the shown newsEntity from the server result and writes the shortened list back to
 * AdCache.nativeList under adType. On failure it takes the head of totalEntity, tags it with
 * actionName, loads it into the same container with this callback, then removes it from
 * totalEntity. An empty totalEntity ends the retries without further notice.
 */
package com.ym.admodule.config

import android.app.Activity
import android.widget.FrameLayout
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.utils.LogUtils

class CacheFeedAdRetryCallback(
        private val result: List<NewsEntity>,
        private val newsEntity: NewsEntity,
        private val adType: String,
        private val totalEntity: ArrayList<NewsEntity>,
        private var cacheNewsEntity: NewsEntity,
        private val actionName: String,
        private val mActivity: Activity,
        private val zxadModelConfig: ZXADSizeConfig,
        private val container: FrameLayout
) : ZXADCallback {
    override fun onAdSuccess() {
        LogUtils.e(AdManager.TAG, "加载信息流广告成功 onAdSuccess  结束")
        (result as java.util.ArrayList<NewsEntity>).remove(newsEntity)
        AdCache.nativeList.put(adType, result)

    }

    override fun onAdFail() {
        LogUtils.e(AdManager.TAG, "加载信息流广告失败 onAdFail ")
        if (totalEntity.size > 0) {
            LogUtils.e(AdManager.TAG, "加载信息流广告失败 onAdFail  执行保底策略")
            cacheNewsEntity = totalEntity[0]
            cacheNewsEntity.actionName = actionName
            AdManager.loadFeedAd(
                    mActivity,
                    cacheNewsEntity,
                    zxadModelConfig,
                    container,
                    this
            )
            totalEntity.removeAt(0)
        }

    }
}
