/*
 * Mutable holder for one slot result: cash, coins and result numbers.
 */
package com.ym.library.module

class SlotEntity {
    /**"cash": 0.01,
    "coins": 1000 */
    var cash:Float=0f
    var resultNumArray:List<Int>?=null
    var coins:Int?=0
    var availableCoins:Int?=0
}
