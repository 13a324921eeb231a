/*
 * A non-empty ad list goes to AdManager.loadCacheRewardVideoAd with the listener, slot and action.
 * An empty list or a failed request is reported to the listener through onError.
 */
package com.ym.admodule.config

import android.app.Activity
import com.ym.admodule.listener.ZXADVideoListener
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.net.BaseObserver
import com.ym.modulecommon.utils.LogUtils

class RewardVideoObserver(private val activity: Activity,
                          private val listener: ZXADVideoListener,
                          private val slotName: String,
                          private val actionName: String) : BaseObserver<List<NewsEntity>>() {

    override fun onSuccess(data: List<NewsEntity>) {
        if (data.isNotEmpty()){
            LogUtils.e("zhou","请求服务器 获取广告数据 放入缓存中" + data.size)
            AdManager.loadCacheRewardVideoAd(activity,listener,data,slotName,actionName)

        }else{
            listener.onError("接口请求失败")
        }
    }

    override fun onFailure(e: Throwable?, code: String?, msg: String?) {
        // msg may be null and is passed on unchanged.
        listener.onError(msg)
    }




}
