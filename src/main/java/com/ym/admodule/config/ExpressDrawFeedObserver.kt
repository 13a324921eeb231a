/*
 * Receives express draw-feed entities and loads only the first one with a fixed 1080 by 1920
 * ZXADSizeConfig. The listener gets onSuccess as soon as that call returns. An empty result or a
 * request failure goes to onFail.
 */
package com.ym.admodule.config

import android.app.Activity
import com.ym.admodule.listener.ZXADDrawListener
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.net.BaseObserver

class ExpressDrawFeedObserver(private val mActivity: Activity, private val listener: ZXADDrawListener) :
    BaseObserver<List<NewsEntity>>() {
    override fun onSuccess(result: List<NewsEntity>) {
        if (result.isNotEmpty()) {
            AdManager.loadDrawFeedSpecialVideoAd(result[0], mActivity, listener, ZXADSizeConfig(1080, 1920))
            listener.onSuccess()
        } else {
            listener.onFail()
        }
    }


    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
        listener.onFail()
    }
}
