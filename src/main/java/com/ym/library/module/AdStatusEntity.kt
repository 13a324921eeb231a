package com.ym.library.module

class AdStatusEntity {
    /**
     * Nullable with a default of 0, so a missing value reads as type 0 unless the source sets it
     * to null.
     */
    var alertRenderType: Int? = 0 //alert类型不能为空(0(闪) 1(闪闪) 2(左右) 3(上下) 4(背景灰) 5(动画))
    var alert: String? = ""
    var adSign: String? = "" //副标题
    /**
     * Callers should treat null as distinct from the default 0, since it is not the documented
     * no-action state.
     */
    var status: Int? = 0 //广告按钮状态 0（不做任何点击处理），1（是待领取），2（是待提现）
    var delay: Int? = 0 //任务完成展示的时间s，0（默认不展示）
    var time_trigger: Int? = 0 //定时任务倒计时,0（默认不展示）
    var sid: Int? = 0 //用于广告奖励到账；其他数字id用于明细tips展示
    var redirect_reset: Int? = 0 //任务倒计时（redirect用） 0不展示 大于0倒计时
    var progressStatus: Int? = 0 //有进度条的任务是否完成，1（完成）其他（任务进行中或者未开始）
    var current_nums: Int? = 0 //任务进行到第几个
}
