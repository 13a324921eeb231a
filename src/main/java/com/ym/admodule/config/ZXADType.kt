/*
 * Holds compile-time constants that name ad platforms, channels, vendor types and ad modes, for
 * callers to compare their own values against. The channel ID, channel name and vendor type groups
 * share the same five suffixes: CSJ, GDT, BAI, SEL and KUS.
 */
package com.ym.admodule.config

/**
 * 广告类型类
 */
object ZXADType {
    //广告平台ID
    const val PLANTFORM_AD_TT = "chuanshanjia"//穿山甲
    const val PLANTFORM_AD_BD = "baidu"//百度
    const val PLANTFORM_AD_GDT = "guangdiantong"//广点通
    const val PLANTFORM_AD_KUS = "kuaishou"//快手
    const val PLANTFORM_AD_SH = "shanhu"//珊瑚
    const val PLANTFORM_AD_RS = "ruishi"
    const val PLANTFORM_AD_SIGNMOB = "sigmob"//sigmob
    const val PLANTFORM_SH_YLB = "youliangbao"//优量宝

    /**
     * These two platform codes are Int, unlike the String platform IDs above, so they never equal
     * any of those strings.
     */
    const val PLANTFORM_AD_SG = 4//搜狗
    const val PLANTFORM_AD_KDXF = 5//科大讯飞

    //广告渠道ID
    const val AD_ID_CSJ = "1101"//穿山甲
    const val AD_ID_GDT = "1102"//广点通
    const val AD_ID_BAI = "1103"//百度
    const val AD_ID_SEL = "1104"
    const val AD_ID_KUS = "1105"//快手

    //广告渠道名称
    const val AD_CHANNEL_CSJ = "csj"
    const val AD_CHANNEL_GDT = "gdt"
    const val AD_CHANNEL_BAI = "bai"
    const val AD_CHANNEL_SEL = "sel"
    const val AD_CHANNEL_KUS = "kus"

    //广告厂商ID
    const val AD_TYPE_CSJ = 11
    const val AD_TYPE_GDT = 12
    const val AD_TYPE_BAI = 13
    const val AD_TYPE_SEL = 14
    const val AD_TYPE_KUS = 15


    //广告模式
    const val AD_MODE_BIGIMAGE = 1
    const val AD_MODE_SMALLIMG = 2
    const val AD_MODE_MOREIMG = 3
    const val AD_MODE_WORDSIMG = 4
    const val AD_MODE_VIDEO = 5
}
