/*
 * Receives draw-feed video entities from a network call and loads only the first one through
 * AdManager.loadDrawFeedVideoAd. The listener's onSuccess fires right after that call returns, not
 * from an ad-load callback. An empty list or a request failure reports onFail.
 */
package com.ym.admodule.config

import android.app.Activity
import com.ym.admodule.listener.ZXADDrawListener
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.net.BaseObserver

class DrawFeedVideoObserver(private val mActivity: Activity, private val listener: ZXADDrawListener) :
    BaseObserver<List<NewsEntity>>() {

    override fun onSuccess(result: List<NewsEntity>) {
        if (result.isNotEmpty()) {
            AdManager.loadDrawFeedVideoAd(result[0], mActivity, listener)
            listener.onSuccess()
        } else {
            listener.onFail()
        }
    }

    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
        listener.onFail()
    }
}
