/*
 * Passes a non-empty list of fetched ad entries to AdManager.loadCacheRewardVideoAd2; an empty
 * list or a failed request does nothing.
 */
package com.ym.admodule.config

import android.app.Activity
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.net.BaseObserver

class NextCacheRewardVideoObserver (private val activity: Activity) : BaseObserver<List<NewsEntity>>() {

    override fun onSuccess(data: List<NewsEntity>) {
        if (data.isNotEmpty()){
            AdManager.loadCacheRewardVideoAd2(activity,data)
        }

    }

    override fun onFailure(e: Throwable?, code: String?, msg: String?) {

    }

}
