package com.ym.library.module

class DiamondWithCashListEntity {
    /**
     * Amounts are kept as strings; convert them before doing arithmetic.
     */
    var withDrawableIncome:String?=""//可提现
    var totalRevenue:String?=""//累计提现
    var profitFactor:String?=""//收益系数
    var todayCash:String?="" //今日现金
    var todayGiveNum:Int?=0//今日剩余砖石
    var todayDiamonds:Int?=0//今日提现所需砖石数量
    var totalDiamonds:Int?=0 //总共 砖石

    /**
     * Null until set, which is distinct from an empty list.
     */
    var withDrwList:MutableList<WithdrawCardEntity>?=null
}
