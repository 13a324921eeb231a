/*
 * Mutable holder of one false flag, two zero counters and an empty string.
 */
package com.ym.library.module

class BallDrawDataEntity {
    var isWin = false
    var totalCoins = 0
    var totalCashs = 0
    var sId: String = ""
}
