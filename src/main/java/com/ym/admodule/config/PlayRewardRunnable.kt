/*
 * Shows a rewarded video, using the ad cached in AdCache.CacheAdMap under cacheAdMapKey while
 * AdManager.checkTimeOut() is false. Otherwise it requests one through AdManager.loadRewardVideoAd
 * with the same slot, action and listener. On both paths the key is removed, so a cached ad is
 * played at most once.
 */
package com.ym.admodule.config

import android.app.Activity
import com.ym.admodule.listener.ZXADVideoListener
import com.ym.modulecommon.utils.LogUtils

class PlayRewardRunnable(private val actionName: String,
                         private val slotName: String,
                         private val activity: Activity,
                         private val listener: ZXADVideoListener) : Runnable {
    override fun run() {
         val cacheData = AdCache.CacheAdMap[AdCache.cacheAdMapKey]
        if (cacheData != null && !AdManager.checkTimeOut()) {
            //缓存中存在广告数据 并且在缓存有效时间
            cacheData.actionName = actionName
            val zxadCallback = object : ZXADCallback {
                override fun onAdSuccess() {

                }

                override fun onAdFail() {
                    //播放失败 走原始逻辑
                    AdCache.CacheAdMap.clear()
                    LogUtils.e("zhou", "播放失败   播放失败走原始流程    " + cacheData.codeId + "   " + cacheData.adPlatform)
                    AdManager.loadRewardVideoAd(slotName,actionName,activity,listener)
                }

            }
            LogUtils.e("zhou", "有缓存的数据，走缓存")
            AdManager.playCacheRewardAd(activity, cacheData, listener, zxadCallback)
            //播放后清除缓存
            AdCache.CacheAdMap.remove(AdCache.cacheAdMapKey)
        } else {
            AdCache.CacheAdMap.remove(AdCache.cacheAdMapKey)
            LogUtils.e("zhou", "缓存失败   没有缓存数据走原始流程")
            //缓存中不存在广告数据 走原始流程
            AdManager.loadRewardVideoAd(slotName,actionName,activity,listener)

        }

    }

}
