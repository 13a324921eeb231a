/*
 * Holds coin, reward and task-progress values as mutable properties, each starting at an empty
 * string or zero, so a fresh instance has no unset field until a nullable one is explicitly set to
 * null. Its companion collects integer type codes that other code can compare against.
 */
package com.ym.modulecommon.module

class CoinEntity {
    var token: String? = ""
    var invite_code: String? = ""
    var sessionId: String? = ""
    var redPacket: Float = 0f
    var coins: Int = 0
    var seconds: Int = 0
    var progress: Int = 0
    var todayCoins: Int = 0
    var status: Int = 0
    var isStop: Int = 0
    var availableCoins: Int = 0//可用金币
    var isExtAward: Int? = 0//是否高级任务 1有 0没有
    var extCoins: Int? = 0
    var continueNum: Int? = 0
    var coinMultiple: Int? = 0//翻倍
    var coinMultipleStr: String? = ""//展示类型 1.试玩{YY.Format666}元工资，引导走去做任务 2.备注，今日任务还剩{YY.Format666}个，后面的会更值钱哦 3.备注，金币兑现为{YY.Format777:2}元，去使用>>
    /**
     * Unlike the other flags, this one is held as a nullable String rather than an Int.
     */
    var isShowContinueTask: String? = ""

    var continueTaskDayNum: Int? = 0
    var continueTaskCash: String? = ""
    var cash: Float = 0f
    var showCoinSwitch:Int = 0 //剩余金额和弹窗相关的内容是否展示，0：不展示   1：展示
    var id: String? = ""
    var leftAward: String? = ""
    var redPacketNum: String? = ""
    /**
     * All twenty codes are distinct. They are plain vals rather than const, so they are read
     * through the companion's getters and cannot be used as annotation arguments.
     */
    companion object {
        val EXTERNAL_SDK_AD_TYPE  = 201
        val NEWS_DETAIL_TYPE = 200
        val VIDEO_DETAIL_TYPE = 211
        val SHORT_VIDEO = 256
        val SHORT_VIDEO_ = 258
        val SHORT_VIDEO_SMALL = 262
        val REWARD_BUBBLES = 264
        val SHORT_VIDEO_SHORT = 263
        val REWARD_EXCHANGE = 265
        val REWARD_DOUBLE = 261
        val NATIVE_TASK = 266
        val ACHIEVEMENT = 267
        val REWARD_BUBBLES_3 = 268
        val NEW_USER = 269
        val DRINK_WATER_REWARD = 282
        //水滴滴落
        val WATER_REPAIR = 278
        //刮刮乐
        val SCRAPING_CARD = 281
        //刮刮乐滑动高亮提示
        val SCRAPING_CARD_REWARD = 280

        //提现红包下面的 添加成就卡3张 按钮
        val ADD_REWARD:Int = 292
        //提现 广告
        val ADD_LUCKY_CARD:Int = 293
    }
}
