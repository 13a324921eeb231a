/*
 * Mutable holder whose non-nullable fields start at zero, 0.0 or an empty string.
 */
package com.ym.library.module

class AddCoinEntity {
    var coins = 0 //领取的金币
    var availableCoins = 0
    var cash = 0.0
    var extCoins = 0 // 额外奖励金币数量
    var isExtAward = 0 // 是否有额外奖励（奖励翻倍），1有、0无
    var sessionId = "" // 广告（激励视频、插屏）接口返回的sessionId
    var diamond = 0
}
