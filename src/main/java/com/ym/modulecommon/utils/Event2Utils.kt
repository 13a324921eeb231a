/*
 * Reports analytics events to two places. A JSON payload is passed through AESUtils.encrypt and
 * sent to EventApiClient's behavior endpoint, and the same action goes to MobclickAgent. Each
 * onEvent overload starts from getJSON, adds its own fields, then calls both reporters, while
 * onEventUM reaches only MobclickAgent. The ad tracking methods instead fire a GET on the first
 * tracking URL of a NewsEntity through EventApiClient2. All requests run on the io scheduler and
 * their results are ignored, except that a failed tracking GET is recorded as a zxad_report_fail
 * event.
 */
package com.ym.modulecommon.utils

import com.umeng.analytics.MobclickAgent
import com.ym.modulecommon.AppliContext
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.net.EventApiClient
import com.ym.modulecommon.net.EventApiClient2
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

object Event2Utils {

    /**
     * Readable everywhere but settable only inside this object. EVENT is written into every
     * getJSON payload.
     */
    var EVENT = "guazinovel"
        private set
    var ACTION_PAGE_STAY = "pageStay"
        private set

    fun onEvent(action: String) {
        val eventParamDataBean = getJSON(action)
        apiClient(eventParamDataBean)
        MobclickAgent.onEvent(
            AppliContext.get(),
            action
        )
    }

    fun onEvent(action: String, value: String) {
        val eventParamDataBean = getJSON(action)
        eventParamDataBean.put("value", value)
        apiClient(eventParamDataBean)
        MobclickAgent.onEvent(
            AppliContext.get(),
            action,
            value
        )
    }

    fun onEvent(action: String, code: String, message: String) {
        val eventParamDataBean = getJSON(action)
        eventParamDataBean.put("code", code)
        eventParamDataBean.put("message", message)
        apiClient(eventParamDataBean)
        MobclickAgent.onEvent(
            AppliContext.get(), action,
            "code = " + code + "   message = " + message
        )
    }

    /**
     * errorMsg and errorCode are added to the JSON only when they are non-null. When errorCode is
     * present, the MobclickAgent value lists all three fields; otherwise it lists only codeId. For
     * example, codeId 123 with no errorCode gives "codeId = 123".
     */
    fun onEvent(action: String, codeId: String, errorCode: Int?, errorMsg: String?) {
        val eventParamDataBean = getJSON(action)
        eventParamDataBean.put("codeId", codeId)
        if (errorMsg != null) eventParamDataBean.put("errorMsg", errorMsg)
        if (errorCode != null) eventParamDataBean.put("errorCode", errorCode)
        apiClient(eventParamDataBean)
        if (errorCode != null) {
            MobclickAgent.onEvent(
                AppliContext.get(), action,
                "codeId = " + codeId + "   errorCode = " + errorCode + "   errorMsg = " + errorMsg
            )
        } else MobclickAgent.onEvent(AppliContext.get(), action, "codeId = $codeId")
    }

    fun onEventUM(action: String, value:String) {
        MobclickAgent.onEvent(
            AppliContext.get(),
            action,
            value
        )
    }

    /**
     * Builds the base payload shared by every onEvent, and callers may add more keys to it. For
     * example, getJSON("open") gives {"event":"guazinovel","action":"open"}.
     */
    fun getJSON(action: String): JSONObject {
        val eventParamDataBean = JSONObject()
        eventParamDataBean.put("event", Event2Utils.EVENT)
        eventParamDataBean.put("action", action)
        return eventParamDataBean
    }

    /**
     * Logs both the plaintext and the encrypted payload, then sends it under the behavior type.
     * The request is subscribed on Schedulers.io with empty callbacks, so failures are dropped
     * silently and the Disposable is not kept.
     */
    private fun apiClient(data: JSONObject) {
        val content = data.toString()
        LogUtils.d("EventUtils", content)
                val encrypt = AESUtils.encrypt(content)
                LogUtils.d("EventUtils", encrypt)
        EventApiClient.cfgApi.requestEvent("behavior", encrypt)
            .subscribeOn(Schedulers.io())
            .subscribe(object : io.reactivex.Observer<Any> {
                override fun onComplete() {

                }

                override fun onError(e: Throwable) {

                }

                override fun onNext(o: Any) {

                }

                override fun onSubscribe(d: Disposable) {

                }
            })
    }

    /**
     * 成功展示
     */
    fun onEventShow(entity: NewsEntity){
        LogUtils.d("EventUtils","成功展示： ")
        // Only index 0 of the list is reported, and a null or empty list sends nothing. The other
        // tracking methods follow the same pattern, each with its own list.
        if (entity.imp_tracking!=null&&entity.imp_tracking!!.size>0){
            apiClient(entity.imp_tracking!![0])
        }
    }
    /**
     * 渲染失败
     */
    fun onEventShowFail(entity: NewsEntity){
        LogUtils.d("EventUtils","渲染失败： ")
        if (entity.showfail_tracking!=null&&entity.showfail_tracking!!.size>0){
            apiClient(entity.showfail_tracking!![0])
        }
    }
    /**
     * 拉取成功
     */
    fun onEventPullSuccess(entity: NewsEntity){
        LogUtils.d("EventUtils","拉取成功： ")
        if (entity.pullsucc_tracking!=null&&entity.pullsucc_tracking!!.size>0){
            apiClient(entity.pullsucc_tracking!![0])
        }
    }
    /**
     * 拉取失败
     */
    fun onEventPullFail(entity: NewsEntity){
        LogUtils.d("EventUtils","拉取失败： ")
        if (entity.pullfail_tracking!=null&&entity.pullfail_tracking!!.size>0){
            apiClient(entity.pullfail_tracking!![0])
        }
    }
    /**
     * 点击
     */
    fun onEventClick(entity: NewsEntity){
        LogUtils.d("EventUtils","点击： ")
        if (entity.clk_tracking!=null&&entity.clk_tracking!!.size>0){
            apiClient(entity.clk_tracking!![0])
        }
    }

    /**
     * Skips null or empty URLs. Network errors arrive in onError and are reported to MobclickAgent
     * along with the URL. Exceptions thrown while setting up the call are caught and printed.
     */
    private fun apiClient(url:String?) {
        if (url == null || url == "") return
        try {
            EventApiClient2.cfgApi.requestEvent(url)
                .subscribeOn(Schedulers.io())
                .subscribe(object : io.reactivex.Observer<Any> {
                    override fun onComplete() {
                    }
                    override fun onError(e: Throwable) {
                        onEventUM("zxad_report_fail",url)
                    }

                    override fun onNext(o: Any) {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
