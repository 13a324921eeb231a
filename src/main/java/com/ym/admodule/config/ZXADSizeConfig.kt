package com.ym.admodule.config

/**
 * 广告尺寸类
 */
data class ZXADSizeConfig(
    var width: Int,//广告宽度
    var height: Int//广告高度
)
