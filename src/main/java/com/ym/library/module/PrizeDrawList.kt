/*
 * Holds one prize-draw step, with id, coins and limit kept as strings.
 */
package com.ym.library.module

class PrizeDrawList {

    var id = ""
    var coins = ""
    var prizeDrawLimit = ""

    //    1：已领取，2：已达成未领取，0：未达成
    var status: Int = 0
}
