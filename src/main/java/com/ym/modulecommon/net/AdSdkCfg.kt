/*
 * Holds one optional AdCfg per ad source, and any of them may be null.
 */
package com.ym.modulecommon.net

class AdSdkCfg {
    var gdt: AdCfg? = null
    var jrtt: AdCfg? = null
    var kdxf: AdCfg? = null
}
