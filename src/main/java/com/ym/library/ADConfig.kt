/*
 * Holds three constant ad type keys: splash, video and big-image.
 */
package com.ym.library

object ADConfig {
    val AD_SPLASH: String = "splash"
    val AD_VIDEO: String = "common_video"
    val AD_COMMOM_BIGIMAGE: String = "commom_bigimage"
}
