/*
 * Holds a single flag, superMasterTab, that starts at 1.
 */
package com.ym.modulecommon.net

class Switch {
    var superMasterTab:Int=1
}
