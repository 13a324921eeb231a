package com.ym.admodule.listener

/**
 * 开屏广告监听接口
 */
interface ZXADSplashListener {
    //广告错误
    fun onError(errorMsg: String?)

    //跳过广告
    fun onAdSkip()

    //显示广告
    fun onAdShow()
}
