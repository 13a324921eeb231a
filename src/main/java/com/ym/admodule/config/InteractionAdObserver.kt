/*
 * Loads interaction ads one at a time through AdManager.loadInteractionAd and tries the next entry
 * whenever a load fails. The first load and the callback share one list that is used up from the
 * front. A failed request is ignored.
 */
package com.ym.admodule.config

import android.app.Activity
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.net.BaseObserver

class InteractionAdObserver(private val activity: Activity, private val zxadModelConfig: ZXADSizeConfig) : BaseObserver<List<NewsEntity>>(){
    override fun onSuccess(data: List<NewsEntity>) {
        if (data.isNotEmpty()){
            val totalEntity = data as ArrayList<NewsEntity>
            var newsEntity : NewsEntity? = totalEntity[0]
            val zxadCallback = object  : ZXADCallback {
                override fun onAdSuccess() {

                }

                override fun onAdFail() {
                    //此处执行加载兜底操作
                    if (totalEntity.size > 0){
                        newsEntity = totalEntity[0]
                        //执行加载
                        AdManager.loadInteractionAd(newsEntity!!,activity,zxadModelConfig,this)
                        totalEntity.remove(newsEntity)
                    }
                }

            }
            newsEntity?.let { AdManager.loadInteractionAd(it,activity,zxadModelConfig,zxadCallback) }
            totalEntity.remove(newsEntity)
        }
    }

    override fun onFailure(e: Throwable?, code: String?, msg: String?) {
    }
}
