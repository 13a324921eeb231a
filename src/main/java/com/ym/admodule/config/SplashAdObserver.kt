package com.ym.admodule.config

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.ym.admodule.listener.ZXADSplashListener
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.net.BaseObserver

/**
 * Shows a splash ad from the first entry; its backups, then the later entries, are the fallback
 * when it fails.
 */
class SplashAdObserver(private val actionName: String ,
                       private val activity: Activity,
                       private val container: FrameLayout,
                       private val zxadListener: ZXADSplashListener,
                       private val skipView: TextView? ) : BaseObserver<List<NewsEntity>>(){
    override fun onSuccess(data: List<NewsEntity>) {
        if (data.isNotEmpty()){
            val totalEntity = data as ArrayList<NewsEntity>
            var newsEntity : NewsEntity? = totalEntity[0]
            // Each entry loaded carries the caller's actionName.
            newsEntity?.actionName = actionName

            val zxadCallback = object  : ZXADCallback{
                override fun onAdSuccess() {

                }

                // On failure, the failed head is dropped and its backups take its place, so each
                // entry and each backup is tried in turn. When none are left, the listener gets an
                // error.
                override fun onAdFail() {
                    //此处执行加载兜底操作
                    totalEntity.addAll(0, totalEntity.removeAt(0).backups.orEmpty())
                    if (totalEntity.size > 0){
                        newsEntity = totalEntity[0]
                        newsEntity?.actionName = actionName
                        //执行加载
                        AdManager.loadSplashAd(newsEntity!!,activity,container,zxadListener,skipView,this)

                    }else{
                        zxadListener.onError("拉取广告失败")
                    }
                }

            }
            AdManager.loadSplashAd(newsEntity!!,activity,container,zxadListener,skipView,zxadCallback)
        }else{
            // An empty result and a request failure give the listener the same message.
            zxadListener.onError("请求服务器失败")
        }
    }

    override fun onFailure(e: Throwable?, code: String?, msg: String?) {
        zxadListener.onError("请求服务器失败")
    }
}
