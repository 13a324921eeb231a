/*
 * Serializable snapshot of a user's profile and account: identity, login token, bind flags,
 * membership, and coin and cash balances. A nested serializable Diamond holds a count and a cash
 * string. The class and its nested Diamond can be passed through Java serialization, so any field
 * type added here must also be serializable.
 */
package com.ym.library.module

import java.io.Serializable

class UserInfoEntity : Serializable{
    /**"diamond": {
        "value": 25,
        "cash": "156.25"
    },*/
    class Diamond : Serializable {
        var value = 0 //总钻石数量
        var cash: String = "" //总钻石数量人民币价格
    }


    var isNewUser: Int? = 0
    var diamond: Diamond? = null
    var uid: String? = ""
    var token: String? = ""
    var successMsg: String? = ""
    var receiveCoins: Int? = 0
    var title: String = ""
    var mind: String = ""
    var inviteCode: String = ""
    var headImage: String? = ""
    var nickname: String? = ""
    var sex: String? = ""
    var phoneNo: String? = ""
    var availCoins: Int? = 0//用户当前可用萤石、金币
    /**
     * The default of 0 matches neither listed value, so an unassigned instance reads as neither
     * tourist nor non-tourist.
     */
    var isTourist: Int? = 0//1:游客、2:非游客
    var headimgurl: String? = ""
    var coins: Int? = 0
    var weight: String? = ""
    var height: String? = ""
    var gaodeTrackId: Long? = 0//用于全程追踪记录的猎鹰id
    var gaodeTerminalId: Long? = 0//传感器id
    var age: String? = ""
    var memberType: Int = 0 // 0.不是会员，1.当天唯一，2，下期唯一，3，普通
    var memberEndTime: String? = ""
    var isMember: Boolean = false
    var appIcon: String? = ""
    var shareCode: String? = ""
    var isBindPhone: Boolean? = false//绑定手机否
    var isBind: Boolean? = false//绑定微信否
    var isBindWxPayOpenid: Boolean? = false//绑定微信支付宝否
    var task: String? = ""
    var newAwardFlag: Int = 0//是否可以领取新手金币，0不可以，1可以
    var coinRate: Int = 0//金币兑换比率
    var avaCoin: Int = 0//可用金币
    var avaCent: Double = 0.00//可用现金
    var avaYuan: Double = 0.00//可用现金(元)
}
