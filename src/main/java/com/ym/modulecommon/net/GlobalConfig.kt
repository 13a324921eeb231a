/*
 * Mutable holder of global settings; each field keeps its empty string, zero or null default until
 * it is assigned.
 */
package com.ym.modulecommon.net

class GlobalConfig {
     var default_tab: String = ""
     var force_login: Int = 0
     var splash_intreval: Long = 0
     var first_login_img: List<String>? = null
     //阅读金币 描述
     var novel_read_award_desc: String = ""
     //微信的 名称
     var wxName: String = ""
     var pushUserAccount: String? = ""
     var home_signin: Int = 0
     var to_kandian_withdraw: Int = 0
     var ad_sdk_cfg: AdSdkCfg? = null


}
