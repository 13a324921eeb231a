/*
 * A plain, mutable holder for start-up values: top-level strings, a block of integer switches,
 * grouped configs, ad slot ids and a set of web addresses. It has no behaviour of its own; callers
 * set and read the properties directly. Every non-nullable property starts with a non-null
 * default, so reading one never throws. Each nested-object property starts as null until something
 * assigns it.
 */
package com.ym.library.net

class NovelInitEntity {
    var help:String=""
    var aboutUs:String=""
    var bannerSlotId=""
    var agreement:String=""
    var cate:String=""
    var md5:String=""
    var big_award:String=""
    /**
     * The nested-object properties are nullable and start as null, so callers must null-check
     * before reading their fields.
     */
    var switch: Switch? = null
    var config:Config?=null
    /**
     * image_url and pay_config reuse the Config type, so each carries the same wx, ali and text
     * fields as config.
     */
    var image_url:Config?=null
    var pay_config:Config?=null
    var slotIds:SlotIds?=null
    var h5_url:WebUrl?=null
    var lua:String=""
    var global_config:GlobalConfig?=null
    var welfareCenterUrl:String=""
    var coinUrl:String=""
    var newHelpUS:String=""
    var inviteUrl:String=""

    class Switch {
        var isFree:Int =0
        var task_tab_switch:Int=0
        var copythat:Int=0
        var fex:Int=0
        var first_open_navigate:Int=0
        /**
         * Declared val, so Kotlin code cannot reassign it after construction and it reads 0 unless
         * set by other means.
         */
        val isopenranking:Int=0
        var ishomepay:Int=0
        var wd_agreement_selected:Int=0
        var price_draw_switch:Int=0
        var tourist_login:Int=0
        /**
         * Unlike most switches, isEntertainment defaults to 1. This Int? field and the others
         * below it may also be assigned null, so readers must handle that case.
         */
        var isEntertainment:Int?=1
        var start_show_page:Int?=0
        var show_go_pay_pop:Int?=0
        var home_page_style:Int?=0
        var map_page_style:Int?=0
        var LockscreenWithdrawal:Int?=0
        var direct_to_add_friend:Int?=0
        var enable_global_ad:Int?=0
        var home_pop_style:Int?=0
        var lock_video_play:Int?=0
        var home_today_data_switch:Int=0
        /**
         * superMasterTab is non-nullable and, like isEntertainment, defaults to 1.
         */
        var superMasterTab:Int = 1
    }
    class Config{
        var wx:WxConfig?=null
        /**
         * ali reuses WxConfig, so it holds only a status value.
         */
        var ali:WxConfig?=null
        var wx_config_text:String=""
        var couponTitle:String=""
        var new_user_pop:String=""
    }
    class SlotIds{
        var bannerSlotId:String=""
        var manSlotId:String=""
        var detailSlotId:String=""
        var womanSlotId:String=""
        var baoPingSlotId:String=""
        var collectSlotId:String=""
        /**
         * kaipinSlotId is a nullable Int, while every other slot id here is a String.
         */
        var kaipinSlotId:Int?=0
    }
    class WxConfig{
        var status:Int?=0
    }
    class WebUrl{
        /**
         * Shareurl is a read-only val and a separate property from shareUrl below, because the
         * names differ in case.
         */
        val Shareurl:String=""
        var task_hall:String = ""
        var share_ad_desc:String = ""
        var about:String = ""
        var expect_award:String = ""
        var invite_help:String = ""
        var read_help:String = ""
        var welfareCenterUrl:String = ""

        var task_center:String=""
        var about_us:String=""
        var video:String=""

        var share_invite:String=""
        var user_agreement:String=""
        var user_level:String=""
        var glod_detail:String=""
        var change_detail:String=""
        var activity_center:String=""
        var walking_description:String=""
        var individuation:String=""
        var pointsEarned:String=""
        var matters_need:String=""
        var awardHelpUrl:String=""
        var super_team:String=""
        var makingMoneyUrl:String=""
        var inviteUrl:String=""
        var coinUrl:String=""
        var aboutUs:String=""
        var achievementUrl:String=""
        var downloadUrl:String=""
        var health_report:String=""
        var health_history_report:String=""
        var taskDetailsUrl:String=""
        var CommonProblemsUrl:String=""
        var ActivityRulesUrl:String=""
        var MakeMoneyUrl:String=""
        var user:String=""
        var pay:String=""
        var privacy:String=""
        var wx_share:String=""
        var invite:String=""
        var tutorial:String=""
        var onlineService:String=""
        var tipsUrl:String=""
        var Refundurl:String=""
        var FeedBackuUrl:String=""
        var PlayUrl:String=""
        var shareUrl:String=""
        var guaguakaurl:String=""
        var Confirmurl:String=""
        var dailyDividendurl:String=""
    }


}
