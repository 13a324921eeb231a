/*
 * Mutable withdraw card record: type, withdraw flag, cash and coin strings, progress counters,
 * display texts and an optional task detail.
 */
package com.ym.library.module

class WithdrawCardEntity {
        //[{"id":4020,"type":2,"coins":"4230","cash":"0.20","subTitle":"满4230金币可提现","canWd":0,"currentProgress":20030,"totalProgress":82460,"desc":"提现卡可提取金币、金币生成的余额！","reason":"满20.03元可提现","content":"提交成功后，审核通过即可发放到账户","coinsStr":"","redBgText":"去赚钱"}]
        var id: Int? = 0
        var type: Int? = 0//4.新手提现卡  3.天天提现卡
        var canWd: Int? = 0//1.可以提现
        var cash: String? = ""
        var currentProgress: Int? = 0
        var totalProgress: Int? = 0
        var coins: String? = ""
        var desc: String? = ""
        var reason: String? = ""
        var content: String? = ""
        var coinsStr: String? = ""
        var redBgText: String? = ""

        /**
         * No import names TaskDetail, so it resolves from this same package.
         */
        var taskDetail: TaskDetail? = null

        var subTitle: String? = ""

}
