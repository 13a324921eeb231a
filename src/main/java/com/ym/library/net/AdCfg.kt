/*
 * Holds an app id and name, a numeric ad id and an optional SlotCfg.
 */
package com.ym.library.net

class AdCfg {

    var app_id = ""

    var app_name = ""

    var ad_id = 0

    var slot_cfg : SlotCfg? = null

}
