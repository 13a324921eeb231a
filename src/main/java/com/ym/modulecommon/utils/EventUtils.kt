/*
 * Reports analytics and ad events on up to three channels: an encrypted JSON payload sent to the
 * event backend, a third-party tracking URL taken from the ad entity, and a Umeng MobclickAgent
 * event. All six ad methods work the same way. Each one requests the first URL in the entity's
 * matching tracking list, if there is one. It then builds a payload with getJSON plus ad_model,
 * ad_plantform, code_id and slot, sends it, and forwards it to Umeng only when the entity has an
 * action name. Network requests are subscribed on the io scheduler, and their results are
 * discarded. A failed tracking-URL request is the only one that triggers a follow-up event,
 * "zxad_report_fail", to Umeng.
 */
package com.ym.modulecommon.utils

import android.text.TextUtils
import com.umeng.analytics.MobclickAgent
import com.ym.modulecommon.AppliContext
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.net.EventApiClient
import com.ym.modulecommon.net.EventApiClient2
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * 统计工具类
 */
object EventUtils {
    /**
     * getJSON writes this value into the "event" field of every backend payload, so every action
     * sent from here is grouped under it.
     */
    val EVENT = "ad"

    val ACTION_PAGE_STAY = "pageStay"


    //广告位类型
    val AD_MODEL_SPLAH = "splash"      //开屏
    /**
     * These can be passed as the ad_model argument. The onEvent methods copy whatever string they
     * receive and never check it against this list.
     */
    val AD_MODEL_REWARD = "reward"     //激励视频
    val AD_MODEL_BIGIMG = "bigimg"     //banner大图
    val AD_MODEL_SCREEN = "fullscreen" //插屏

    /**
     * @note 此方法不会过滤重复的 event 且对同一个 event 没有数量限制
     */
    fun onEvent(action: String) {

        // Sends the bare {event, action} payload to the backend and the same action name to Umeng,
        // with no value attached.
        apiClient(getJSON(action))

        MobclickAgent.onEvent(AppliContext.get(), action)
    }

    fun onEvent(action: String, value: String) {
        // The value is stored under "value" in the backend JSON and is also used as the Umeng
        // label.
        val json = getJSON(action)
        json.put("value", value)

        apiClient(json)

        MobclickAgent.onEvent(AppliContext.get(), action, value)
    }

    /**
     * codeId is always recorded, but errorMsg and errorCode are added only when they are non-null,
     * so missing values are left out of the JSON rather than sent as null.
     */
    fun onEvent(action: String, codeId: String, errorCode: Int?, errorMsg: String?) {
        val json = getJSON(action)
        json.put("codeId", codeId)

        if (errorMsg != null) {
            json.put("errorMsg", errorMsg)
        }

        if (errorCode != null) {
            json.put("errorCode", errorCode)
        }

        apiClient(json)
        // Only errorCode picks the Umeng label. For example, (codeId "123", errorCode null,
        // errorMsg "timeout") sends errorMsg to the backend, but Umeng gets just "codeId = 123".
        if (errorCode != null) {
            MobclickAgent.onEvent(AppliContext.get(), action, "codeId = $codeId   errorCode = $errorCode   errorMsg = $errorMsg")
        } else {
            MobclickAgent.onEvent(AppliContext.get(), action, "codeId = $codeId")
        }
    }

    /**
     * Each call creates a new object, so callers can add keys without affecting any other event.
     * For example, getJSON("click") gives {"event":"ad","action":"click"}.
     */
    fun getJSON(action: String): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("event", EVENT)

        jsonObject.put("action", action)

        return jsonObject
    }

    fun onEventShow(entity: NewsEntity, ad_model: String) {
        // Only the first impression URL is requested; any later entries in the list are ignored.
        // If the list is null or empty, the tracking call is skipped but the payload and Umeng
        // steps still run.
        if (entity.imp_tracking != null && entity.imp_tracking.size > 0) {
            apiClient(entity.imp_tracking[0])
        }
        // Null entity fields become empty strings, so the payload always carries all four keys.
        // For example:
        // {"event":"ad","action":"show","ad_model":"splash","ad_plantform":"","code_id":"","slot":""}.
        val json = getJSON("show")

        //广告位
        json.put("ad_model", ad_model)
        // 渠道
        json.put("ad_plantform", entity.adPlatform ?: "")
        //代码位ID
        json.put("code_id", entity.codeId ?: "")
        //广告名称
        json.put("slot", entity.actionName ?: "")

        apiClient(json)

        //友盟
        if (!TextUtils.isEmpty(entity.getActionName())) {
            // The Umeng event id is the entity's action name and the label is the full JSON text.
            // An empty or null name skips Umeng, but the backend payload has already been sent by
            // then.
            MobclickAgent.onEvent(AppliContext.get(), entity.getActionName(), json.toString())
        }
    }

    fun onEventShowFail(entity: NewsEntity, ad_model: String) {
        if (entity.showfail_tracking != null && entity.showfail_tracking.size > 0) {
            // Same pattern as onEventShow, but it uses the show-failure tracking list.
            apiClient(entity.showfail_tracking[0])
        }
        val json = getJSON("showfail")

        //广告位
        json.put("ad_model", ad_model)
        // 渠道
        json.put("ad_plantform", entity.adPlatform ?: "")
        //代码位ID
        json.put("code_id", entity.codeId ?: "")
        //广告名称
        json.put("slot", entity.actionName ?: "")

        apiClient(json)

        //友盟
        if (!TextUtils.isEmpty(entity.getActionName())) {
            MobclickAgent.onEvent(AppliContext.get(), entity.getActionName(), json.toString())
        }

    }

    fun onEventPullSuccess(entity: NewsEntity, ad_model: String) {
        LogUtils.d("EventUtils", "拉取成功：" + " ")

        if (entity.pullsucc_tracking != null && entity.pullsucc_tracking.size > 0) {
            // Same pattern, using the pull-success tracking list. The log line above carries no
            // entity data.
            apiClient(entity.pullsucc_tracking[0])
        }
        val json = getJSON("pull_success")

        //广告位
        json.put("ad_model", ad_model)
        // 渠道
        json.put("ad_plantform", entity.adPlatform ?: "")
        //代码位ID
        json.put("code_id", entity.codeId ?: "")
        //广告名称
        json.put("slot", entity.actionName ?: "")

        apiClient(json)
        //友盟
        if (!TextUtils.isEmpty(entity.getActionName())) {
            MobclickAgent.onEvent(AppliContext.get(), entity.getActionName(), json.toString())
        }

    }

    fun onEventPullFail(entity: NewsEntity, ad_model: String) {

        if (entity.pullfail_tracking != null && entity.pullfail_tracking.size > 0) {
            apiClient(entity.pullfail_tracking[0])
        }
        val json = getJSON("pull_fall")
        //广告位
        json.put("ad_model", ad_model)
        // 渠道
        json.put("ad_plantform", entity.adPlatform ?: "")
        //代码位ID
        json.put("code_id", entity.codeId ?: "")
        //广告名称
        json.put("slot", entity.actionName ?: "")

        apiClient(json)

        //友盟
        if (!TextUtils.isEmpty(entity.getActionName())) {
            MobclickAgent.onEvent(AppliContext.get(), entity.getActionName(), json.toString())
        }

    }

    fun onEventComplete(entity: NewsEntity, ad_model: String) {
        // Same pattern; this one reads the playcomplete_trackings list.
        if (entity.playcomplete_trackings != null && entity.playcomplete_trackings.size > 0) {
            apiClient(entity.playcomplete_trackings[0])
        }

        val json = getJSON("complete")
        //广告位
        json.put("ad_model", ad_model)
        // 渠道
        json.put("ad_plantform", entity.adPlatform ?: "")
        //代码位ID
        json.put("code_id", entity.codeId ?: "")
        //广告名称
        json.put("slot", entity.actionName ?: "")

        apiClient(json)

        //友盟
        if (!TextUtils.isEmpty(entity.getActionName())) {
            MobclickAgent.onEvent(AppliContext.get(), entity.getActionName(), json.toString())
        }

    }

    fun onEventClick(entity: NewsEntity, ad_model: String) {
        if (entity.clk_tracking != null && entity.clk_tracking.size > 0) {
            // Same pattern; this one reads the clk_tracking list.
            apiClient(entity.clk_tracking[0])
        }
        // 点击请求上传
        val json = getJSON("click")
        //广告位
        json.put("ad_model", ad_model)
        // 渠道
        json.put("ad_plantform", entity.adPlatform ?: "")
        //代码位ID
        json.put("code_id", entity.codeId ?: "")
        //广告名称
        json.put("slot", entity.actionName ?: "")

        apiClient(json)

        //友盟
        if (!TextUtils.isEmpty(entity.getActionName())) {
            MobclickAgent.onEvent(AppliContext.get(), entity.getActionName(), json.toString())
        }

    }

    private fun apiClient(url: String?) {
        // A null or empty URL returns before any request is made, so entities without tracking
        // URLs never reach the network.
        if (url == null || url == "") {
            return
        }

        try {
            // subscribeOn(io) runs the request off the caller's thread and the call returns at
            // once. The Disposable is not kept, so the request cannot be cancelled. The
            // surrounding catch covers only exceptions thrown while the request is being built or
            // subscribed.
            EventApiClient2.cfgApi.requestEvent(url)
                    .subscribeOn(Schedulers.io()).subscribe(object : Observer<Any> {
                        override fun onComplete() {
                        }

                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onNext(value: Any) {

                        }

                        override fun onError(e: Throwable) {
                            // An asynchronous failure is reported to Umeng with the URL as its
                            // label. No retry is attempted.
                            onEventUM("zxad_report_fail", url)
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun apiClient(data: JSONObject) {
        // The payload is logged in plaintext before it is encrypted.
        LogUtils.d("EventUtils", data.toString())
        // Encryption runs outside the try, so an exception here reaches the caller of the public
        // onEvent method before anything is sent.
        val event = AESUtils.encrypt(data.toString())
        try {
            // Sent under the "behavior" name. Both onError and the catch are empty, so a failed
            // backend request leaves no trace.
            EventApiClient.cfgApi.requestEvent("behavior", event)
                    .subscribeOn(Schedulers.io()).subscribe(object : Observer<Any> {
                        override fun onComplete() {
                        }

                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onNext(value: Any) {

                        }

                        override fun onError(e: Throwable) {

                        }
                    })
        } catch (e: Exception) {
        }

    }

    /**
     * Umeng only, with no backend copy. apiClient(String) also uses this to report failed tracking
     * requests.
     */
    fun onEventUM(action: String, value: String) {
        MobclickAgent.onEvent(AppliContext.get(), action, value)
    }

}
