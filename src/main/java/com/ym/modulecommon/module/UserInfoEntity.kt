package com.ym.modulecommon.module

import java.io.Serializable

class UserInfoEntity : Serializable {
    class Diamond : Serializable {
        var value : Int  = 0//余额
        var cash : String = ""//余额
    }
    var uid: String? = ""//用户的UID
    var title: String = ""//账户昵称
    var memberType: Int = 0//会员类型
    var memberEndTime: String? = ""//会员失效时间
    var isMember: Boolean = false//是否是vip
    var diamond: Diamond? = null//账户余额信息
    var coinRate: Int = 0//金币与余额兑换比例
    var weight: String? = ""//体重
    var height: String? = ""//身高
    var headimgurl: String? = ""
    var sex: String? = ""//性别
    var headImage: String? = ""//头像
    var nickname: String? = ""//昵称
    var age: String? = ""//年龄
    var phoneNo: String? = ""//手机号
    var gaodeTrackId: Long? = 0
    var gaodeTerminalId: Long? = 0
    var task: String? = ""
    var appIcon: String? = ""
    var isBindPhone: Boolean? = false
    var isBind: Boolean? = false
    var isBindWxPayOpenid: Boolean? = false
    var shareCode:String? = ""
    var token:String? = ""

    var mind:String = ""

    var avaCoin:Int = 0
    /**
     * avaCent and avaYuan are separate fields and are not derived from avaCoin here.
     */
    var avaCent:Double = 0.0
    var avaYuan:Double = 0.0

    var successMsg:String? = ""
    var receiveCoins:Int? = 0//可领取的金额
    var newAwardFlag:Int = 0//是否有最新奖励类型 0无  1有
    var availCoins:Int? = 0//可领取的金额(元)

    var coins:Int? = 0//领取的金币



    /**
     * Values outside 0 to 4, or null, have no listed meaning; treat them as unknown rather than
     * non-tourist.
     */
    var isTourist: Int? = 0//0-非游客 1-游客 2-关联微信Openid游客 3-换绑到新设备的游客 4-待革新游客
}
