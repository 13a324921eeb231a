package com.ym.admodule.listener

import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * 信息流模板广告-激励视频-监听接口
 */
interface ZXADDrawListener {
    //成功
    fun onSuccess()

    //失败
    fun onFail()

    //错误
    fun onError()

    //信息流广告加载
    fun onNativeExpressAdLoad(ttNativeExpressAd: TTNativeExpressAd)

    //draw信息流广告加载
    fun onDrawFeedAdLoad(ttDrawFeedAd: TTDrawFeedAd)

}
