/*
 * Mutable holder for slot machine counters and a status code, plus an optional chest list, where
 * every field starts at zero or null.
 */
package com.ym.library.module

class SlotMachineInfoEntity {
    /**"availableNum": 0,
    "countdownSecond": 43200,
    "nextAwardNum": 5,
    "status": 1,
    "totalNum": 5,
    "todayTotalNum": 0*/

    /**"availableNum": 0,
    "totalNum": 5,
    "todayTotalNum": 0,
    "nextAwardNum": 100,
    "countdownSecond": 200000,
    "status": 1*/
    var status:Int?=0
    var countdownSecond:Int?=0
    var availableNum:Int?=0
    var nextAwardNum:Int?=0
    var totalNum:Int?=0
    var todayTotalNum: Int? = 0

    var chestList:List<Entity>? = null

    /**
     * One chest entry, whose fields default to zero until set.
     */
    class Entity {
        var id:Int? = 0
        var targetNum:Int? = 0
        var coins:Int? = 0
        var status:Int? = 0
    }

}
