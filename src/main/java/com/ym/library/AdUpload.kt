/*
 * Sends ad tracking URLs in the background for four events on an ad entity: download start,
 * download finished, install start and impression. Each event has a flag on the entity. The flag
 * is checked and set before any URL is sent, so later calls with the same object send nothing,
 * while a new object reports again. Each URL goes through PhoneUtils.replaceUrl with the entity
 * and is then sent by apiClient through ZXADClient on the IO scheduler, and the response is
 * discarded. sortMapByKey and getUrl are separate helpers that prepare query maps and URLs.
 */
package com.ym.library

import android.util.Log
import com.ym.library.net.BaseAdOberver
import com.ym.library.net.MapKeyComparator
import com.ym.library.utils.PhoneUtils
import com.ym.modulecommon.module.VideoEntity
import com.ym.modulecommon.net.ZXADClient
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.doAsync
import java.util.TreeMap

object AdUpload {

    var time: Long = 0


    /**
     * 下载开始
     */
    fun onDownloadStart(data: NewsEntity?) {
        // A null entity sends nothing and starts no background work.
        if (data == null) {
            return
        }
        doAsync {
            // The flag lives on this entity instance, so a copy of the same ad is tracked again.
            if (!data.isDowanload) {
                data.isDowanload = true
                if (data.startDownload != null) {
                    for (urlString in data.startDownload!!) {
                        // The entity is passed as null and the index as 0, and apiClient's body
                        // uses neither.
                        apiClient(PhoneUtils.replaceUrl(urlString, data), null, 0, "")
                    }
                }
            }
        }
    }

    /**
     * 下载完成
     */
    fun onDownloadEnd(data: NewsEntity?) {
        if (data == null) {
            return
        }
        doAsync {
            // Same once-only guard as onDownloadStart, but using the separate isDowanloadSuc flag.
            if (!data.isDowanloadSuc) {
                data.isDowanloadSuc = true
                if (data.downloadSucc != null) {
                    for (urlString in data.downloadSucc!!) {
                        apiClient(PhoneUtils.replaceUrl(urlString, data), null, 0, "")
                    }
                }
            }
        }
    }

    /**
     * 安装开始
     */
    fun onInstallStart(data: NewsEntity?) {
        if (data == null) {
            return
        }
        doAsync {
            // Same once-only guard, using the isInstall flag.
            if (!data.isInstall) {
                data.isInstall = true
                if (data.startInstall != null) {
                    for (urlString in data.startInstall!!) {
                        apiClient(PhoneUtils.replaceUrl(urlString, data), null, 0, "")
                    }
                }
            }
        }
    }

    /**
     * 曝光 不确认是否会被调用多次
     */
    fun onAdImpression(entity: NewsEntity?) {
        if (entity == null) {
            return
        }
        doAsync {
            if (!entity.isShow) {
                entity.isShow = true
                if (entity.imp_tracking != null) {
                    // A null or empty list gives size 0, so no request is made, but isShow stays
                    // set.
                    val size = entity.imp_tracking?.size ?: 0
                    if (size > 0) {
                        for (i in 0 until size) {
                            Log.d("onAdImpression", "slotName:" + entity.slot_id)
                            val urlString = PhoneUtils.replaceUrl(entity.imp_tracking!![i], entity)
                            // The loop position is passed as the index. Every URL in the list is
                            // sent, in list order.
                            apiClient(urlString, null, i, "")
                        }
                    }
                }
            }
        }
    }

    /**
     * 曝光 不确认是否会被调用多次
     */
    fun onAdImpressionVideo(entity: VideoEntity?) {
        if (entity == null) {
            return
        }
        doAsync {
            // Has the same once-only logic as onAdImpression, but for VideoEntity and without the
            // log line.
            if (!entity.isShow) {
                entity.isShow = true

                if (entity.imp_tracking != null) {
                    val size = entity.imp_tracking?.size ?: 0
                    if (size > 0) {
                        for (i in 0 until size) {
                            val urlString = PhoneUtils.replaceUrl(entity.imp_tracking!![i], entity)
                            apiClient(urlString, null, i, "")
                        }
                    }
                }
            }
        }
    }


    fun sortMapByKey(map: Map<String, String>?): Map<String, String>? {
        // A null or empty map gives null, not an empty map.
        if (map == null || map.isEmpty()) {
            return null
        }
        // Keys are ordered by MapKeyComparator, and a duplicate key under that comparator keeps
        // the last value put.
        val sortMap = TreeMap<String, String>(MapKeyComparator())
        sortMap.putAll(map)
        return sortMap
    }


    /**
     * Builds the request URL from the feed and the query map, filling in the
     * __TAB_ID__ and __UTC_TS__ placeholders in the values.
     */
    fun getUrl(feed: String?, map: MutableMap<String, String>?, tab_id: String): String {
        // The counter marks the first pair, which is written without a leading "&".
        var i = 1
        val sign = StringBuilder()
        sign.append("13149876")

        val feeds = StringBuilder()
        feeds.append(feed)
        feeds.append("?")
        if (map != null) {
            // Placeholders are replaced in the caller's map, so the caller sees the new values. A
            // value holding both placeholders only has __TAB_ID__ replaced, because the branches
            // are else-if.
            for ((key, value1) in map) {
                var value = value1
                if (value.contains("__TAB_ID__")) {
                    value = value.replace("__TAB_ID__", tab_id)
                    map.put(key, value)
                } else if (value.contains("__UTC_TS__")) {
                    value = value.replace("__UTC_TS__", System.currentTimeMillis().toString())
                    map.put(key, value)
                }
            }
        } else {
            // A null map throws before the URL is built, so callers must always pass a map.
            throw NullPointerException()
        }
        for ((key, value) in map) {
            if (i == 1) {
                feeds.append(key + "=" + value)
            } else {
                feeds.append("&" + key + "=" + value)
            }
            sign.append(key + "=" + value)
            i++
        }
        sign.append("98761314")
        return feeds.toString()
    }


    private fun apiClient(url: String?, entity: NewsEntity?, index: Int, clickOrShow: String) {
        // The request runs on the IO scheduler, and both handlers are empty, so failures are
        // silently dropped.
        ZXADClient.getAdApi().showAd(url).subscribeOn(Schedulers.io()).subscribe(object : BaseAdOberver<Any>() {
            override fun onSuccess(result: Any) {
            }

            override fun onFailure(e: Throwable, code: String, errorMsg: String) {

            }
        })


    }


}
