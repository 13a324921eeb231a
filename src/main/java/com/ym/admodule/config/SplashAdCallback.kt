/*
 * Handles a splash load chain for one type. Success removes that type from
 * AdCache.splashCacheList. Failure loads the next entry of totalEntity with this same callback, so
 * entries are tried in order until one succeeds or none are left, and then the type is removed as
 * well.
 */
package com.ym.admodule.config

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.ym.admodule.listener.ZXADSplashListener
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.utils.LogUtils

class SplashAdCallback(private val type: String,
                       private val totalEntity: ArrayList<NewsEntity>,
                       private var cacheNewsEntity: NewsEntity?,
                       private val actionName: String ,
                       private val activity: Activity,
                       private val container: FrameLayout,
                       private val zxadListener: ZXADSplashListener,
                       private val skipView: TextView?) : ZXADCallback{
    override fun onAdSuccess() {
        LogUtils.e(AdManager.TAG,"加载信息流广告成功 onAdSuccess  结束" )
        AdCache.splashCacheList.remove(type)

    }

    override fun onAdFail() {
        LogUtils.e(AdManager.TAG,"加载信息流广告失败 onAdFail ")
        if (totalEntity.size > 0){
            LogUtils.e(AdManager.TAG,"加载信息流广告失败 onAdFail  执行保底策略")
            cacheNewsEntity = totalEntity[0]
            cacheNewsEntity!!.actionName = actionName
            //执行加载
            AdManager.loadSplashAd(cacheNewsEntity!!,activity,container,zxadListener,skipView,this)
            // The head is removed only after the load call, so the list holds only untried
            // entries; an empty list sends no error to zxadListener.
            totalEntity.removeAt(0)
        }else{
            AdCache.splashCacheList.remove(type)
        }
    }
}
