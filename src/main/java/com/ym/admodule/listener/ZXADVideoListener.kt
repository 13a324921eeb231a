package com.ym.admodule.listener

/**
 * 激励广告监听接口
 */
interface ZXADVideoListener {
    //广告错误
    fun onError(errorMsg: String?)

    //广告关闭
    fun onAdClose()

    //广告显示
    fun onAdShow()

    //广告下载栏点击
    fun onAdVideoBarClick()

    //广告成功完成
    fun onSuccess()
}
