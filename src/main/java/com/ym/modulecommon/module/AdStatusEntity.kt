package com.ym.modulecommon.module

/**
 * Every field is nullable with a default of 0 or "", so a field missing from the data reads as 0
 * or "" rather than null.
 */
class AdStatusEntity {
    var current_nums: Int? = 0 //当前使用次数
    var progressStatus: Int? = 0 //进度条的状态 0:进行中，1:已完成，2:失败（进度条已经完成，但是不发放奖励）
    var status: Int? = 0 //0无广告，1 拉取成功，2 重复点击拉取广告失败 3请求失败（关闭进度条）
    var delay: Int? = 0 //时间
    var adSign: String? = "" //平台标识
    var alertRenderType: Int? = 0 //弹窗的渲染方式，1 自渲染 0 模板
    var sid: Int? = 0     //广告平台标识
    var alert: String? = ""     //配置的文案弹窗
    var redirect_reset: Int? = 0  //返回之后，触发的方式，1 打开进度条，0 关闭进度条
    var time_trigger: Int? = 0     //进度条时间到0状态

}
