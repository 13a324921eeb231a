/*
 * Holds a countdown value and a list of Turntable entries, all defaulting to zero or empty.
 */
package com.ym.waimai.module

class TurntableEntity{
    var countDownSecond: Int? = 0
    /**
     * Non-null and starts as an empty list.
     */
    var list: List<Turntable> = ArrayList()

    class Turntable{
        var id = 0
        var title: String? = ""
        var timeLong: Int? = 0
        var timeLongDesc: String? = ""
        var coins: Int? = 0
    }
}
