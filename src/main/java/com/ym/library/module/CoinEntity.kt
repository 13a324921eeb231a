/*
 * Groups mutable reward and countdown fields with a companion of integer type codes. Non-null
 * fields start at zero or 0f. Nullable fields start at an empty string or zero, so they are null
 * only after an explicit assignment. cash and redPacket are Float.
 */
package com.ym.library.module

class CoinEntity {

    var token: String? = "" //tk
    var id: String? = ""
    var isStop = 0
    var coins = 0 //领取的金币
    var leftAward: String? = ""
    var seconds = 0 //奖励倒计时
    var cash = 0f
    var availableCoins = 0
    var progress = 0
    var redPacket = 0f
    var redPacketNum: String? = ""
    var todayCoins = 0
    var showCoinSwitch = 0
    var status = 0 //是否显示续时所需广告，1-显示，否则，不显示
    var invite_code: String? = ""//邀请码，邀请码等于0，则显示邀请码页
    var sessionId: String? = ""
    var isExtAward: Int? = 0 // 是否有额外奖励（奖励翻倍），1有、0无
    var extCoins: Int? = 0 // 额外奖励金币数量
    var continueNum: Int? = 0
    var coinMultiple: Int? = 0
    var coinMultipleStr: String? = ""
    //续时任务
    var isShowContinueTask: String? = ""
    var continueTaskDayNum: Int? = 0
    var continueTaskCash: String? = ""

    /**
     * Each code is a var with a private setter, so code outside CoinEntity can read it but not
     * reassign it. Because these are not const properties, they cannot be used as annotation
     * arguments. All twenty values differ from one another and range from 200 to 293.
     */
    companion object {
        var NEWS_DETAIL_TYPE = 200 //资讯详情弹层点击
            private set
        var VIDEO_DETAIL_TYPE = 211 //视频详情弹层点击
            private set
        var EXTERNAL_SDK_AD_TYPE = 201 //外部SDK广告
            private set

        //左上 SHORT_VIDEO SHORT_VIDEO_ SHORT_VIDEO_SHORT 可领金币
        //左下 ACHIEVEMENT 成就
        var SHORT_VIDEO = 256 //小视频弹层点击
            private set
        var SHORT_VIDEO_ = 258 //文章弹层广告
            private set
        var SHORT_VIDEO_SHORT = 263 //短视频弹层广告
            private set
        var ACHIEVEMENT = 267 //成就
            private set

        //右上 REWARD_BUBBLES 金币
        //右下 REWARD_EXCHANGE 红包
        var REWARD_BUBBLES_3 = 268 //返回弹圈
            private set
        var REWARD_BUBBLES = 264 //金币气泡
            private set
        var REWARD_EXCHANGE = 265 //兑换奖励
            private set

        var REWARD_DOUBLE = 261
            private set
        var NATIVE_TASK = 266
            private set
        var NEW_USER = 269 //新用户
            private set

        var SHORT_VIDEO_SMALL = 262 // 短视频小弹层
            private set
        var DRINK_WATER_REWARD = 282 // 喝水补贴
            private set
        var WATER_REPAIR = 278   // 水滴补时
            private set
        var SCRAPING_CARD = 281 //刮卡
            private set
        var SCRAPING_CARD_REWARD = 280 //刮卡领取
            private set

        var ADD_REWARD = 292 //坚定补时
            private set
        var ADD_LUCKY_CARD = 293 // 领取翻倍幸运卡
            private set

    }
}
