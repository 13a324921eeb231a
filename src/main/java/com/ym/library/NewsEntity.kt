/*
 * Models one feed entry, which may be a news article, a short video or an advertisement, as a
 * mutable Serializable bean with no behaviour beyond its two constructors. Callers create an
 * instance, set the public properties, and classify the entry by comparing type, adType and
 * redPacketFlag with the integer codes in the companion object. The nested MiniPro and VideoSrc
 * classes group mini program data and video tracking lists, while the top level mixes plain
 * strings with loaded ad SDK objects and an Intent.
 */
package com.ym.library

import android.content.Intent
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class NewsEntity : java.io.Serializable {
    companion object {
        /**
         * Delivery codes 1 to 9, compared with adType; since adType defaults to 0, a fresh entry
         * matches none of them.
         */
        const val AD_TYPE_SDK = 1
        const val AD_TYPE_URL = 2
        const val AD_TYPE_API = 3
        const val AD_TYPE_SHARE = 4
        const val AD_TYPE_WAKEUP = 5
        const val AD_TYPE_DOWNLOAD = 6
        const val AD_TYPE_APPMODEL = 7
        const val AD_TYPE_MINI_PROGRAM = 8//小程序广告
        const val AD_TYPE_VIDEO = 9

        /**
         * 不是红包
         */
        const val NONE_REDPACKET = 0

        /**
         * 红包广告
         */
        const val REDPACKET = 1

        /**
         * Content kind codes for type; type defaults to 0, so an entry that is never set compares
         * equal to TYPE_NEWS.
         */
        const val TYPE_DRAW_VIDEO_AD = 1
        const val TYPE_CMS_AD = 3 //CMS
        const val TYPE_VIDEO = 2 //微视频
        const val TYPE_NEWS = 0 //新闻普通

        const val TYPE_DSP_AD = 5

        /**
         * Network-specific codes, also compared with type; they lie far above the basic codes 0 to
         * 5, so the two sets never share a value.
         */
        const val TYPE_KUAISHOU_AD = 2039 //快手
        const val TYPE_GDT_VIDEO_AD = 2046 //广点通视频
        const val TYPE_FEED_VIDEO_AD = 1934 //头条视频
        const val TYPE_FULL_VIDEO_AD = 2086 //头条全屏视频
        const val TYPE_SHAHU_VIDEO_AD = 2166 //沙湖视频

        const val TYPE_PUMA_AD = 126 //puma
        const val TYPE_GDT_AD = 141 //自定义 广点通feed

        /**
         * TYPE_KS_AD and TYPE_KUAISHOU_FEED_AD both equal 2232, so comparing with either name
         * matches the same entries.
         */
        const val TYPE_KS_AD = 2232 //自定义 快手feed
        const val TYPE_KUAISHOU_FEED_AD = 2232 //自定义 快手feed
        const val TYPE_FEED_AD = 118 //自定义 头条feed
        const val TYPE_SOGOU_AD = 119 //自定义 搜狗feed
        const val TYPE_MEITU_SPLASH_AD = 2296 //自定义 美图开屏
        const val TYPE_MEITU_VIDEO_AD = 2299 //自定义 美图视频
        const val TYPE_IFYD_IMG_AD = 2239 //自定义 IFYD图文
        const val TYPE_IFYD_VIDEO_AD = 2240 //自定义 IFYD视频

        const val TYPE_BAIHUI_REWARD_VIDEO_AD = 2263//百汇激励视频
        const val TYPE_BAIHUI_FULL_VIDEO_AD = 2264//百汇全屏视频
    }

    /**
     * Most nullable strings start as an empty string rather than null, so a read returns an empty
     * string until the property is set; icon_url starts as null instead.
     */
    var appmodel_id: Int = 0
    var alert: String? = ""
    var category: String? = ""
    var pkg: String? = ""
    var source: String? = ""
    var tabid: String? = ""
    var icon_url: String? = null
    var deep_url_re: String? = ""
    var coins: String? = ""
    var explorerType: String? = ""
    var pk: String? = ""
    var buttonImg: String? = ""
    var total_coins: String? = ""
    var tab_id: String = ""
    var id: String = ""
    var type: Int = 0
    var slotName: String? = ""
    var slot_id: String? = ""
    var read_num: String? = ""
    var read_coins: String? = ""
    var total_read_coins: String? = ""
    var author_name: String = ""
    var timeTrigger: String? = ""
    var alertRenderType: String? = ""
    var current_nums: String? = ""
    var awardLimit: String? = ""
    var sourceUrl: String? = ""
    var url: String? = ""
    var deepLink: String? = ""
    var title: String? = ""
    var desc: String? = ""
    var description: String? = ""
    var pubDate: String? = ""
    var image_url: String? = ""
    var useH5DetailUrl: Int? = 0
    var image_render_type: Int = 0
    var incentive_level: Int = 0
    var position: Int = 0
    /**
     * Image and tracking URL lists start as null rather than empty, so callers must null-check
     * them before iterating.
     */
    var images: List<String>? = null
    var big_images: List<String>? = null
    var installSucc: MutableList<String>? = null
    var quiet: Int = 0
    var clk_tracking: MutableList<String>? = null
    var imp_tracking: MutableList<String>? = null
    var startInstall: MutableList<String>? = null
    var startDownload: MutableList<String>? = null
    var adType: Int = 0
    var delay: Int = 0
    /**
     * Hold loaded ad objects from the com.bytedance.sdk.openadsdk SDK; they default to null.
     */
    var feedAd: TTFeedAd? = null
    var feed: TTNativeExpressAd? = null
    var nativedAd: TTNativeAd? = null
    var deeplinkSucc: MutableList<String>? = null
    var downloadSucc: MutableList<String>? = null
    var opentype: Int = 0
    /**
     * Per-entry runtime flags for shown, clicked, download, install and playback state; each
     * starts false.
     */
    var isShow: Boolean = false
    var appActiveSucc: MutableList<String>? = null
    var isClick: Boolean = false
    var isDowanload: Boolean = false
    var intent: Intent? = null
    var isDowanloaded: Boolean = false
    var isDowanloadSuc: Boolean = false
    var isDeeplinkSuc: Boolean = false
    var isInstall: Boolean = false
    var isPlaying: Boolean = false
    var ts: String? = ""
    var sid = 0
    var ad_width: String? = ""
    var ad_height: String? = ""
    var miniProgram: MiniPro? = null
    var adMarkImage: String? = ""
    var adMark: String? = ""
    var label: String? = ""
    var isStick = 0
    var videoAdBody: String? = ""
    var rowKey: String? = ""
    var shareType: String? = ""
    var shareUrl: String? = ""
    var sdkRenderType: Int? = 0
    var bindSlotId: String? = ""

    class MiniPro : java.io.Serializable {
        var miniPath: String? = "" // 小程序地址
        var miniId: String? = "" // 小程序原始id
        var appId: String? = "" // 小程序appid
    }

    //video
    var autoPlay = 0
    var height: Int? = 0
    var width: Int? = 0
    var videoSrc: VideoSrc? = null
    /**
     * Compared with NONE_REDPACKET (0) and REDPACKET (1); the default 0 equals NONE_REDPACKET.
     */
    var redPacketFlag: Int = 0//是否是红包广告
    var slot_ad_type: Int = 0
    var playFromFeed: List<String>? = null
    var showFromFeed: List<String>? = null
    var showParams: Map<String, String>? = null
    var playParams: Map<String, String>? = null

    var clickId: String? = ""
    var clickViewDownX: String? = ""
    var clickViewDownY: String? = ""
    var clickViewUpX: String? = ""
    var clickViewUpY: String? = ""
    var cornerText: String? = ""
    var reqId: String? = ""


    /**
     * Carries the video URL, follow-up content and lists of tracking URLs for load and playback
     * events; every property starts null, so each list needs a null check.
     */
    class VideoSrc : java.io.Serializable {
        var videoURL: String? = null
        var followVideoURL: String? = null
        var followVideoImage: String? = null
        var followVideoH5: String? = null
        var followButtonText: String? = null
        var loadStart: List<String>? = null
        var loadSuccess: List<String>? = null
        var loadFail: List<String>? = null
        var playStart: List<String>? = null
        var play12 : List<String>? = null
        var play14:List<String>? = null
        var play34 :  List<String>? = null
        var playComplete:  List<String>? = null
        var playClose: List<String>? = null
        var playCancel:  List<String>? = null
    }

    var from: String? = ""
    var date: String? = ""
    var duration: String? = ""
    var appScore: Int? = 0
    var status: Int = 0
    var appComments: String? = ""
    //金币
    var awardDesc: String? = ""
    var awardCoins: String? = ""
    var awardNum: Int? = 0
    var awardRenderType: String? = ""
    var progress: String? = ""
    var buttonText: String? = ""
    var newsDetailsType: Int? = 0
    var newProgress : Int? = 0
    var contentType: String? = ""
    var newsType: Int? = 0
    var detailsType: Int? = 0
    var clickDownX:String?= ""
    var clickDownY:String?= ""
    var clickUpX:String?= ""
    var clickUpY:String?= ""


    var codeId: String? = ""
    var redPackageText: String? = ""
    var closeViewType: Int? = 0
    /**
     * closeAble is the only Boolean property here whose default is true; all the others start
     * false.
     */
    var closeAble: Boolean? = true
    var awardParticle: Int? = 0
    var countdownSecond: Long? = 0


    /**
     * Unlike every other list property, trackFailIndex starts as a non-null empty ArrayList, so
     * indices can be added without a null check.
     */
    var trackFailIndex: MutableList<Int> = ArrayList()

    /**
     * Track declares no members, so an instance carries no data.
     */
    class Track : java.io.Serializable{

    }


    /**
     * With no primary constructor, all property initializers run before each secondary constructor
     * body, so every field already holds its default.
     */
    constructor() {

    }

    /**
     * Sets only title; every other property keeps its initializer value.
     */
    constructor(title: String?) {
        this.title = title
    }
}
