/*
 * Mutable settings holder with an optional image list and AdSdkCfg, plus numeric flags, a Long
 * interval and several strings, all defaulted.
 */
package com.ym.library.net

class GlobalConfig {

    var first_login_img :  List<String>? = null

    var ad_sdk_cfg : AdSdkCfg? = null

    var force_login = 0

    var splash_intreval  : Long = 0

    var default_tab = ""

    var home_signin = 0

    var to_kandian_withdraw = 0

    var novel_read_award_desc = ""

    var wxName = ""

    var pushUserAccount : String? = ""
}
