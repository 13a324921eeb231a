/*
 * Caches the first entry of a non-empty result in AdCache.splashCacheList under type and records
 * the current epoch milliseconds as a string in AdCache.splashTime; failures are ignored.
 */
package com.ym.admodule.config

import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.net.BaseObserver

class SplashCacheObserver(private val type: String) : BaseObserver<List<NewsEntity>>(){
    override fun onSuccess(result: List<NewsEntity>) {
        if (result.isNotEmpty()){
            val entity = result[0]
            AdCache.splashCacheList[type] = entity
            AdCache.splashTime[type] = System.currentTimeMillis().toString()
        }

    }

    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {

    }
}
