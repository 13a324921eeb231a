/*
 * Holds one feature switch, superMasterTab, an Int that starts at 1.
 */
package com.ym.library.net

class Switch {

    var superMasterTab: Int = 1 // 超级大咖tab

}
