/*
 * Handles the server's list of feed ad entities for one adType. A non-empty list is stored in
 * AdCache.nativeList and then handed, with the container and actionName, to
 * AdManager.loadCacheFeedAd. Empty results and request failures are only logged, and no caller is
 * notified.
 */
package com.ym.admodule.config

import android.app.Activity
import android.widget.FrameLayout
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.net.BaseObserver
import com.ym.modulecommon.utils.LogUtils

class FeedAdObserver(
        private val adType: String,
        private val mActivity: Activity,
        private val actionName: String,
        private val zxadModelConfig: ZXADSizeConfig,
        private val container: FrameLayout
) : BaseObserver<List<NewsEntity>>() {

    override fun onSuccess(result: List<NewsEntity>) {
        LogUtils.e(AdManager.TAG, "请求信息流广告成功  返回" + result.size + "条广告")
        if (result.isNotEmpty()) {
            AdCache.nativeList.put(adType, result)
            AdManager.loadCacheFeedAd(mActivity, actionName, result, zxadModelConfig, container, adType)
        }
    }

    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
        LogUtils.e(AdManager.TAG, "请求信息流广告失败  返回" + errorMsg)

    }
}
