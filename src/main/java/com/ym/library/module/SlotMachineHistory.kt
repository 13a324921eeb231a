package com.ym.library.module

/**
 * One history record. Every value is a String, even where the sample payload shows numbers, so
 * parse before doing any arithmetic.
 */
class SlotMachineHistory {
    /**"id": "202008260000020000006",
    "uid": "12345",
    "type": 2,
    "totleAward": 500,
    "coins": 370,
    "ext": null,
    "createdAt": "2020-08-26 00:00:02",
    "datadate": "20200826",
    "resultNum": "12345",
    "desc": "消耗20/100萤石！"  */

    var uid:String? = ""

    var coins:String? = ""

    var createdAt: String? = ""

    var datadate: String? = ""

    var resultNum: String? =null

    var desc: String? = ""

}
