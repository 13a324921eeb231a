/*
 * Holds the app's ad cache in one object: per-slot server data for splash, feed and reward video,
 * the preloaded ads and their save times, and the limits for them. The default TIME_OUT of 30 * 60
 * * 1000 is 1,800,000 ms, thirty minutes.
 */
package com.ym.admodule.config

import com.ym.modulecommon.module.NewsEntity

/**
 * 广告缓存：各广告位的服务端数据和预加载成功的广告，时间为毫秒字符串
 */
object AdCache {
    /** 缓存有效时长（毫秒），AdManager.setTimeOut 可改 */
    var TIME_OUT: Long = 30 * 60 * 1000L

    /** 每个代码位最多缓存的广告数 */
    var AdCacheNum = 3

    /** 激励视频缓存成功的时间 */
    var AdCacheTime: Long = 0

    const val cacheAdMapKey = "reward_video"

    /** 预加载的下一个激励视频 */
    val CacheAdMap: MutableMap<String, NewsEntity?> = HashMap()

    /** 开屏：广告位 -> 服务端数据与保存时间 */
    val splashCacheList: MutableMap<String, NewsEntity?> = HashMap()
    val splashTime: MutableMap<String, String> = HashMap()

    /** 信息流：广告位 -> 服务端数据；预加载成功的数据与时间 */
    val nativeList: MutableMap<String, List<NewsEntity?>> = HashMap()
    val nativeCacheList: MutableMap<String, NewsEntity> = HashMap()
    val nativeCacheTime: MutableMap<String, String> = HashMap()

    /** 激励视频：广告位 -> 服务端数据 */
    val rewardList: MutableMap<String, List<NewsEntity?>> = HashMap()
}
