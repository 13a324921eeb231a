/*
 * Holds one nullable Value per screen position, named after where it appears, with no logic of its
 * own. Every property starts null, so any position left unassigned stays null and a caller must
 * check before use.
 */
package com.ym.modulecommon.net

/**
 * @Description:  配置广告id
 */
class SlotCfg {
    //开屏
    var splash:Value?=null
    //阅读页—详情页-浮层
    var novel_detail:Value?=null
    //阅读页—书架
    var bookrack:Value?=null
    var feed:Value?=null
    var mini_video:Value?=null
    //阅读页—悬浮小视频
    var mini_video_list:Value?=null
    //阅读页—阅读器内容顶部ICON
    var novel_content_bigimg:Value?=null
    //阅读页—阅读期底部banner
    var novel_content_bottom:Value?=null
    //新闻头条
    var news_content_bigimg:Value?=null
    var news_content_3img:Value?=null

    /**
     * These five novel_* properties start null like the rest; the class assigns none of them
     * itself.
     */
    var novel_short_video_feed:Value?=null
    var novel_feed_award_video:Value?=null
    var novel_svideos_awardt_video:Value?=null
    var novel_mini_award_video:Value?=null
    var novel_time_award:Value?=null

    /**
     * 我的
     * 新人福利-大图
     */
    var new_user_award_bigimage:Value?=null
    //我的—成就界面-开始悬赏-视频
    var chengjiu_popup_video:Value?=null
    //我的—成就界面-开始悬赏-大图
    var chengjiu_popup_bigimage:Value?=null
    var bubble_popup_video:Value?=null
    var bubble_popup:Value?=null

    /**
     * 我的—每日活跃
     * 领红包-浮层可加入全屏视频
     */
    var daily_active_video:Value?=null
    var daily_active_bigimage:Value?=null
    /**
     * 我的—立即签到-浮层
     * 领红包-浮层可加入全屏视频
     */
    var signin_popup_video:Value?=null
    var signin_popup:Value?=null
    var signin_popup_bigimage:Value?=null

    /**
     * Video, popup and bigimage variants for one screen are separate properties, so each can be
     * set or left null on its own.
     */
    var personal_page_bigimage:Value?=null
    var prize_draw_video:Value?=null
    //签到结果页—抽金币/抽奖结果页-边价图/icon
    var signIn_result:Value?=null
    //签到结果页—刺激视频
    var exciting_video:Value?=null
    //首页—底部banner
    var prize_draw_bottom:Value?=null
    //首页—抽奖结果页
    var prize_draw_result:Value?=null
    //首页—刺激视频
    var transform_limit_Video:Value?=null
}
