/*
 * Lists the ad formats the SDK can load: reward video, splash image and video feed.
 */
package com.tz.sdk.core.ad;

/**
 * 广告类型
 */
public enum ADType {
    REWARD_VIDEO,
    SPLASH_IMAGE,
    VIDEO_FEED
}
