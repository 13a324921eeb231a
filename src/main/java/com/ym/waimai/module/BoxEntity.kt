/*
 * Holds a box's id, coins and countdown timing; all fields default to 0.
 */
package com.ym.waimai.module

class BoxEntity {
    var id: Int? = 0
    var coins: Int? = 0
    var countDownSecond: Int? = 0
    var totalSecond: Int? = 0
}
