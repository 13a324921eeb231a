package com.ym.library.module

/**
 * Every field is nullable, so a payload with explicit nulls overrides these defaults; read each
 * one with a fallback.
 */
class ProfitInfoEntity {
    var uid: Int? = 0
    var countProfit: Double? = 0.0//总收益
    var directProfit: Double? = 0.0//直徒收益
    var activeProfit: Double? = 0.0//任务分成活跃分成传展收益
    var upgradeProfit: Double? = 0.0//升级
    var directFriendNum: Int? = 0//直徒
    var diffuseFriendNum: Int? = 0//传展
    var inactivatedFriendNum: Int? = 0//当日未达标徒弟数量
    var teamSize: Int? = 0//团队人数
    var effectiveDesc: String? = ""//徒弟状态的描述
    var fatherHeadImg: String? = ""//山主头像
    var fatherName: String? = ""//山主昵称
    var hasFather: Int? = 0
    var inviteCode: String? = ""//邀请码
    var isEffective: Int? = 0
    var time: String? = ""
    var teamHeadImageUrlList: List<String>? = null//团队成员头像列表
    var fatherWX: String? = ""//山主微信
    var fatherQq: String? = ""//山主QQ
    var fatherSign: String? = ""//山主签名
}
