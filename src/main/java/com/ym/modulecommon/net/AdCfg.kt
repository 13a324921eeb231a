/*
 * Ad settings for one source: app id, numeric ad id, name and slot settings.
 */
package com.ym.modulecommon.net

class AdCfg {
    var app_id: String = ""
    var ad_id: Int = 0
    var app_name:String = ""
    //广告位配置
    var slot_cfg: SlotCfg? = null
}
