/*
 * Holds a set of settings as mutable properties with no behavior of its own: top-level strings,
 * plus nested groups for switches, web addresses, payment and image settings, and slot ids. Every
 * string starts empty and every integer flag starts at zero, except superMasterTab at one, so a
 * new instance is readable without setup. The nested groups start null and stay null until
 * assigned, so callers reading switch, h5_url or the others must handle null before reaching their
 * fields.
 */
package com.ym.modulecommon.net

class NovelInitEntity {
    var aboutUs: String = ""

    var help: String = ""

    var bannerSlotId: String = ""

    var agreement: String = ""

    var lua: String = ""

    var md5: String = ""

    var cate: String = ""

    var big_award:String=""

    var welfareCenterUrl:String=""

    var coinUrl:String =""

    var newHelpUS:String=""

    var inviteUrl:String=""

    /**
     * Inside this class the name Switch resolves to the nested class below, not to the
     * package-level Switch, so this field has the nested type with all eleven flags.
     */
    var switch: Switch? = null

    var h5_url: WebUrl? = null

    /**
     * pay_config, image_url and config share the Config shape, so each carries its own ali and wx
     * pair and its own text fields.
     */
    var pay_config: Config? = null

    var image_url: Config? = null

    var config: Config? = null

    var slotIds: SlotIds? = null

    var global_config: GlobalConfig? = null

    class Switch {
        var first_open_navigate:Int=0
        var price_draw_switch:Int=0
        var tourist_login:Int=0
        var wd_agreement_selected:Int=0
        var ishomepay: Int = 0
        var isFree: Int = 0
        var fex: Int = 0
        var copythat: Int = 0
        var home_today_data_switch: Int = 0
        var task_tab_switch:Int=0
        /**
         * The only flag in this group that starts at 1 rather than 0.
         */
        var superMasterTab:Int=1

    }

    class WxConfig {
        /**
         * Nullable yet starting at 0, so readers see 0 until something assigns another value,
         * which may include null.
         */
        var status: Int? = 0

    }

    class Config {
        var ali: WxConfig? = null
        var wx: WxConfig? = null
        var new_user_pop: String = ""

        var wx_config_text: String = ""
        var couponTitle: String = ""

    }

    class WebUrl {
        /**
         * about
         */
        var about: String = ""

        var task_center: String = ""

        var glod_detail: String = ""

        var downloadUrl:String=""

        var health_report:String=""

        var health_history_report:String=""

        var activity_center:String=""

        var expect_award:String=""


        /**
         * about
         */
        var about_us: String = ""

        /**
         * video
         */
        var video: String = ""

        var share_ad_desc: String = ""


        /**
         * user
         */
        var user: String = ""

        /**
         * pay
         */
        var pay: String = ""

        var privacy: String = ""

        /**
         * user_agreement
         */
        var user_agreement: String = ""

        /**
         * wx_share
         */
        var wx_share: String = ""

        /**
         * user_level
         */
        var user_level: String = ""

        var change_detail: String = ""

        var walking_description: String = ""

        var individuation: String = ""
        /***
         * 赚钱指南
         */
        var MakeMoneyUrl: String = ""

        var tutorial: String = ""
        var invite: String = ""
        var share_invite: String = ""
        var pointsEarned:String=""
        var onlineService: String = ""
        var matters_need:String=""
        var tipsUrl: String = ""

        var Refundurl: String = ""
        var FeedBackuUrl: String = ""
        var achievementUrl:String=""
        var welfareCenterUrl:String=""
        //任务事项
        var taskDetailsUrl:String=""
        //常见问题
        var CommonProblemsUrl:String=""
        //活动规则
        var ActivityRulesUrl: String =""
        var super_team: String =""
        var task_hall: String =""
        var invite_help: String =""
        var coinUrl: String =""
        var aboutUs: String =""
        var awardHelpUrl:String=""
        var read_help:String=""
        var makingMoneyUrl:String=""

    }
    /**
     * 新版广告
     */
    class SlotIds {
        /**
         * Unlike the other slot ids in this group, this one is a nullable Int starting at 0, not a
         * string.
         */
        var kaipinSlotId: Int? = 0
        var detailSlotId: String = ""
        var baoPingSlotId: String = ""
        var bannerSlotId: String = ""
        var manSlotId: String = ""
        var womanSlotId: String = ""
        /**
         * 收藏成功
         */
        var collectSlotId: String = ""
    }
}
