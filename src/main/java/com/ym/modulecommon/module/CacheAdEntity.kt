/*
 * Serializable data holders for an ad cache setup. CacheAdEntity pairs a cache policy
 * (AdCacheConfig) with ad slot codes grouped by ad kind (CodeConfigType), and each group is a list
 * of CodeConfig entries. Nested fields have non-null defaults, but the two top-level references
 * stay null until they are set.
 */
package com.ym.modulecommon.module

import java.io.Serializable
import java.util.ArrayList

class CacheAdEntity : Serializable {

    var adCacheCfg: AdCacheConfig? = null
    var codeCfg: CodeConfigType? = null


    class AdCacheConfig : Serializable {
        var id: Int = 0
        var pkg: String = ""
        var cacheNum: Int = 0
        var timeout: Int = 0
        var startTime: Int = 0
        var cfgSwitch: Int = 0
        var status: Int = 0
        var createdAt: String = ""
        var updateAt: String = ""

    }

    /**
     * 返回广告的key信息
     */
    class CodeConfigType : Serializable {
        /**
         * Each list starts empty rather than null, so code can loop over a kind with no codes
         * without a null check.
         */
        var bigImg: MutableList<CodeConfig> = ArrayList()
        var splash: MutableList<CodeConfig> = ArrayList()
        var video: MutableList<CodeConfig> = ArrayList()
    }

    /**
     * 对应的key的信息
     */
    class CodeConfig : Serializable {
        var id: Int = 0
        var adPlatform: String = "" //广告平台
        var adPlatformId: Int = 0//广告平台Id
        var source: String = ""
        var pkg: String = ""   //包名
        var slotId: Int = 0     //代码位置Id
        var slotName: String = ""     //代码位置名称
        var slotCode: String = ""       //代码位置编码
        var codeAppId: String = ""     //adid(业务Id)
        var codeId: String = ""   //代码位 广告id
        var adType: Int = 0         //广告渲染类型
        var codeTitle: String = ""       //shuming
        var sdkRenderType: Int = 0  //渲染类型
        /**
         * These two times are Int values, while AdCacheConfig keeps its times as Strings.
         */
        var createAd: Int = 0   //创建时间
        var updateAt: Int = 0       //更新时间
        var sort: Int = 0       //排序
    }


}
