/*
 * Groups three optional AdCfg entries; each stays null unless assigned.
 */
package com.ym.library.net

class AdSdkCfg {

    var gdt : AdCfg? = null

    var jrtt : AdCfg? = null

    var kdxf : AdCfg? = null
}
