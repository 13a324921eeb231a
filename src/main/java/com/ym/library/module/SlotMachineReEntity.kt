package com.ym.library.module

/**
 * receiveNum holds several comma-separated codes in one string; split it before use.
 */
class SlotMachineReEntity {
    /**"totalLeftCoins": 555,
    "totalLeftCash": 0.0144,
    "size": 3,
    "receiveNum": "0080,0081,0082"*/

    var receiveNum: String? = ""

}
