/*
 * Receives feed ad entities for preloading. A non-empty result goes to the
 * AdManager.loadCacheFeedAd overload that takes no container or actionName. The list itself is not
 * written to AdCache.nativeList here. Empty results and failures are only logged.
 */
package com.ym.admodule.config

import android.app.Activity
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.net.BaseObserver
import com.ym.modulecommon.utils.LogUtils

class FeedAdToCacheObserver(private val mActivity: Activity, private val zxadModelConfig: ZXADSizeConfig, private val adType: String) :
        BaseObserver<List<NewsEntity>>() {

    override fun onSuccess(result: List<NewsEntity>) {
        LogUtils.e(AdManager.TAG, "请求信息流广告成功  返回" + result.size + "条广告")
        if (result.isNotEmpty()) {
            AdManager.loadCacheFeedAd(mActivity, result, zxadModelConfig, adType)
        }

    }

    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
        LogUtils.e(AdManager.TAG, "请求信息流广告失败  返回" + errorMsg)
    }
}
