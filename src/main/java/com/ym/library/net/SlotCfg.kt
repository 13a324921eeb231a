/*
 * Holds one optional Value per named placement, such as splash, feed or signin_popup, and each
 * Value carries only a key string. Every field starts as null and stays null until something
 * assigns it, so a reader must treat an unset placement as absent rather than as a Value with a
 * key. The field names keep their mixed casing, for example transform_limit_Video and
 * signIn_result, so any code matching them by name must use that exact spelling.
 */
package com.ym.library.net

class SlotCfg {
    var prize_draw_video: Value? = null

    var exciting_video: Value? = null

    var transform_limit_Video: Value? = null

    var novel_time_award: Value? = null

    var novel_svideos_awardt_video: Value? = null

    var novel_short_video_feed: Value? = null

    var novel_mini_award_video: Value? = null

    var novel_feed_award_video: Value? = null

    var novel_detail: Value? = null

    var bookrack: Value? = null

    var signin_popup_video: Value? = null

    var signin_popup_bigimage: Value? = null

    var signin_popup: Value? = null

    var personal_page_bigimage: Value? = null

    var new_user_award_bigimage: Value? = null

    var bubble_popup_video: Value? = null

    var bubble_popup: Value? = null

    var daily_active_video: Value? = null

    var daily_active_bigimage: Value? = null

    var chengjiu_popup_video: Value? = null

    var chengjiu_popup_bigimage: Value? = null

    var mini_video_list: Value? = null

    var mini_video: Value? = null

    var feed: Value? = null

    var signIn_result: Value? = null

    var prize_draw_result: Value? = null

    var prize_draw_bottom: Value? = null

    var novel_content_bottom: Value? = null

    var novel_content_bigimg: Value? = null

    var news_content_3img: Value? = null

    var news_content_bigimg: Value? = null

    var splash: Value? = null

}
