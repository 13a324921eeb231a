/*
 * Ad loaders report the success or failure of a load through this.
 */
package com.ym.admodule.config

interface ZXADCallback {
    /**
     * 加载结果成功
     */
    fun onAdSuccess()


    fun onAdFail()
}
