package com.ym.library.module

class PrizeDrawInfo {
    //    自动翻牌按钮显示
//    1、必现，未开启自动翻牌设置
//    2、显示倒计时与单次翻牌红包
    var autoTurn: Int = 0

    //    自动翻牌剩余时长（单位：秒）
    var countDownSecond: Long = 0

    //    红包试用：最多试用多少次
    var leftAwardNum: Int = 0

    /**
     * Null when absent; callers must handle both null and an empty list.
     */
    var stepPrizeDrawList: List<PrizeDrawList>? = null

    //    4	是	number	3天免广卡的数量
    var threeTimesCardNum: Int = 0

    //    2	是	number	总翻红包次数是否
    var totalPrizeDrawNum: Int = 0

}
