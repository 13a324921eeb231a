package com.ym.library.module

/**
 * The status codes here run 0 not reached, 1 claimed, 2 reached but unclaimed; PrizeDrawList uses
 * the same codes.
 */
class PrizeDrawEntity {
    //    1	是	number	0：未达成；1：已领取；2：已达成未领取
    var status: Int = 0

    /**
     *  总金额减去体验不是或者领取的都是可用金额
     */
    var availableCoins: Int = 0

    //    是否可值关闭
    var canClose: Int = 0

    //    1	是	number	抽奖次数
    var prizeDraw: Int = 0

    //    1	是	number	抽奖阶段id（抽取金额时传递）
    var prizeDrawIndex: Int = 0

    //    "1	是	number	金币数（转化比例：1000金币：1人民币）"
    var coins: Int = 0

    //    1	是	number	多少金币等于1人民币
    var coinMultiple: Int = 0

    //    1	是	number	人民币数
    var cash: Float = 0.toFloat()

}
