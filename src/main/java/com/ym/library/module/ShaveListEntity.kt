/*
 * Scratch-card list response holding the card list, a countdown, the total coins already claimed
 * and a stage hint. Most card flags are string codes, so callers compare them against text such as
 * "1" or "0". The card status is the only Int flag.
 */
package com.ym.library.module

import java.io.Serializable

class ShaveListEntity {

    var list: MutableList<ShaveEntity>? = null

    var countdownSecond: Int? = 0//倒计时

    var rewardCoins: Int? = 0//累计领取金币数量

    var scratchText: String? = ""//阶段提示文字

    /**
     * Each card is Serializable so it can be passed on its own, though the outer list class is
     * not.
     */
    class ShaveEntity : Serializable {
        var id: String? = ""
        var title: String? = ""
        var image: String? = ""//中奖图片
        var icon: String? = ""//不中奖图片
        var rewardStr: String? = ""//奖励金币数量
        var isWin: String? = ""//1中奖，0不中奖
        var rewardCoins: String? = ""
        var againRewardCoins: String? = ""
        var againRewardType: String? = ""//0：金币 1：优惠券
        var isShowAwardVideo: String? = ""//0：不展示 1：现在
        var lockReason: String? = ""//还需点击？次解锁
        var iconList: List<String>? = null//多张未中奖图片
        var type: String? = ""//0main过一关，1的话，解锁一关
        var status: Int? = 0//0 不展示广告，1 展示广告，2 去分享,3去登录，4去领取金币
        var rewardCurrencyType: String? = ""//0金币，5元优惠券，金额可能变化
        var rewardText: String? = ""//领取后弹窗提示语
        /**
         * Lists every field by name, so a new field must be added here to appear in logs.
         */
        override fun toString(): String {
            return "ShaveEntity(id=$id, title=$title, image=$image, icon=$icon, rewardStr=$rewardStr, isWin=$isWin, rewardCoins=$rewardCoins, againRewardCoins=$againRewardCoins, againRewardType=$againRewardType, isShowAwardVideo=$isShowAwardVideo, lockReason=$lockReason, type=$type, iconList=$iconList, status=$status, rewardCurrencyType=$rewardCurrencyType, rewardText=$rewardText)"
        }


    }


}
