/*
 * Mutable record; every field defaults to zero, empty or false, yet still accepts null.
 */
package com.ym.waimai.module

class ReceiveGoldEntity {

    var status: Int? = 0
    var level: Int? = 0   // 当前等级
    var capacityDesc: String? = ""   // 容量描述
    var capacity: Int? = 0
    var cardFragId: Int? = 0   // 卡片碎片id
    var winCradFrag: Boolean? = false   // 是否获得卡片碎片
    var coins: Int? = 0
}
