/*
 * Serializable, mutable model for one feed item that mixes video metadata with ad fields, tracking
 * URL lists, click coordinates and display flags. Strings default to empty, while lists and gdt
 * default to null, so a blank instance can be used without filling every field. The nested Info
 * and VideoUrl classes describe bitrate variants.
 */
package com.ym.modulecommon.module

import java.io.Serializable

/**
 * Java serialization needs every stored value to be serializable, so whatever is put in gdt must
 * be serializable too.
 */
class VideoEntity : Serializable {
    /**
     * id
     */
    var pk: String? = ""

    /**
     * 视频标题
     */
    var title: String? = ""

    /**
     * 视频封面图
     */
    var images: List<String>? = null

    var pks: String? = ""

    /**
     * 视频地址
     */
    var url: String? = ""

    /**
     * 播放地址
     */
    var playUrl: String? = ""

    /**
     * 点赞数
     */
    var likeCount: String = ""

    /**
     * 视频时长
     */
    var duration: Int = 0

    /**
     * 发布时间
     */
    var create_time: String? = ""

    var update_time: String? = ""

    /**
     * 来源
     */
    var source: String? = ""

    /**
     * 视频宽
     */
    var video_w: Long = 0

    /**
     * 视频高
     */
    var video_h: Long = 0

    // 广告
    var type: Int = 0
    /**
     * This is nullable and is kept apart from the non-null likeCount above.
     */
    var like_count: String? = ""
    var codeId: String? = ""
    /**
     * Tracking lists stay null until set, so readers must check for null.
     */
    var like_tracking: List<String>? = null
    var clk_tracking: List<String>? = null
    var imp_tracking: List<String>? = null


    //头条表单类型
    var retcode: String? = ""
    var retmsg: String? = ""
    var logid: String? = ""
    var ad_width: String? = ""
    var ad_height: String? = ""
    var clickViewDownX: String? = ""
    var clickViewDownY: String? = ""
    var clickViewUpX: String? = ""
    var clickViewUpY: String? = ""
    var clickDownX: String? = ""
    var clickDownY: String? = ""
    var clickUpX: String? = ""
    var clickUpY: String? = ""
    var clickId: String? = ""


    //adsdk
    var  description: String? = ""
    /**
     * Its type is inferred as Int from the 0 default.
     */
    var  useH5DetailUrl = 0

    //gdt广点联

    var gdt: Any? = null


    var readCount: String? = ""

    var publish_date: String? = ""

    var rowKey: String? = ""

    var isShow:Boolean = false

    var isClick:Boolean = false


    var log_id: String? = ""
    var sid: String? = ""

    class Info {
        var bitrates: List<VideoUrl>? = null

    }

    class VideoUrl {
        var uri: String? = ""
        var size: String? = ""
        var code: String? = ""
        var name: String? = ""
    }

}
