/*
 * Sends analytics events to two places. Each event starts as a JSON object from getJSON that holds
 * the fixed EVENT name and an action. The public methods add fields, then apiClient serializes the
 * object, AES-encrypts it and posts it through EventApiClient on the RxJava IO scheduler. Most
 * methods also report the action to Umeng's MobclickAgent. Network results and errors are
 * discarded, so each call is fire-and-forget with no retry. apiAppUpload is a separate path for
 * payloads the caller builds, sent under a module the caller chooses.
 */
package com.ym.library.utils

import android.util.Log

import com.umeng.analytics.MobclickAgent
import com.ym.modulecommon.AppliContext
import com.ym.modulecommon.utils.AESUtils
import com.ym.modulecommon.net.EventApiClient
import com.ym.modulecommon.utils.LogUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

object EventUtils {

    /**
     * These have public getters and private setters, so callers can only read them, and nothing
     * here reassigns them.
     */
    var EVENT = "guazinovel"
        private set
    var ACTION_RECOMMENDLIST = "recommendList"
        private set
    var ACTION_SEARCH = "search_data"
        private set
    var ACTION_CHANNELCLICK = "channelChange"
        private set
    var ACTION_GENDER = "gender"
        private set
    var MODEL_BEHAVIOR = "behavior"
        private set
    var ACTION_TAB_SWITCH = "tab_imp"
        private set

    var ACTION_AD_HOME = "ad_home"
        private set
    var ACTION_AD_COLLECT = "ad_collect"
        private set
    var ACTION_LOGIN = "clickLogin"
        private set
    var ACTION_CLICK_RANKING_LIST = "clickRankingList"
        private set
    var ACTION_CLICK_CLASSFICATION = "clickClassification"
        private set
    var ACTION_CLICK_LOOK = "clickLook"
        private set
    var ACTION_CLICK_END = "clickEnd"
        private set
    var ACTION_CLICK_RECOMMEND = "clickRecommend"
        private set
    var ACTION_CLICK_BOY = "clickBoy"
        private set
    var ACTION_CLICK_GIRL = "clickGirl"
        private set
    var ACTION_CLICK_NEW_BOOK = "clickNewBook"
        private set

    var ACTION_PAGE_STAY = "pageStay"
        private set

    var EVENT_APP_LIST = "applist"
        private set

        //后台埋点
    var BOOKRACK_CLICK = "bookrack_click"
        private set
    var DOUBLE_DONG_CLICK = "dongdong_click"
        private set
    var INFORMATION_CLICK = "informain_click"
        private set
    var TASK_CLICK = "task_click"
        private set
    var LOOK_CLICK = "look_click"
        private set
    var TEAM_CLICK = "team_click"
        private set
    var USER_CLICK = "user_click"
        private set
    var ZHUAN_CLICK = "zhuanpan_click"
        private set
    var SHAVE_CLICK = "shave_click"
        private set
    var INFORMATION_NEWS = "information_news"
        private set
    var INFORMATION_VIDEO = "information_video"
        private set
    var BUBBLE_CLICK = "bubble_click"
        private set
    var HELP_CLICK = "help_click"
        private set
    var QUICK_DRAW_CLICK = "quick_draw_click"
        private set
    var HOME_HEALTH_CLICK = "home_health_click"
        private set
    var HOME_DONGDONG_CLICK = "home_dongdong_click"
        private set

    private var time: Long = 0

    fun onEvent(action: String) {
        apiClient(getJSON(action))
        MobclickAgent.onEvent(AppliContext.get(), action)
    }

    /**
     * The value goes into the backend JSON under "value" and is also Umeng's event label. For
     * example, onEvent("share", "x") posts {"event":"guazinovel","action":"share","value":"x"}.
     */
    fun onEvent(action: String, value: String) {
        val json = getJSON(action)
        json.put("value", value)
        apiClient(json)
        MobclickAgent.onEvent(AppliContext.get(), action, value)
    }
    /**
     * The backend payload gets viewTime and videoId but not value. Umeng receives only the action
     * and value.
     */
    fun onVideoEvent(action: String,id:String?,viewTime:Int, value: String) {
        val json = getJSON(action)
        json.put("viewTime",viewTime)
        json.put("videoId",id)
        apiClient(json)
        MobclickAgent.onEvent(AppliContext.get(), action, value)
    }

    /**
     * Reports to the backend only, with no Umeng call. The action comes from getAction.
     */
    fun onClick(text: String) {
        apiClient(getJSON(getAction(text)))
    }

    /**
     * Maps a tab label to its action constant. Text not in the table gives an empty action, which
     * onClick still sends. The label is printed to stdout in every case.
     */
    private fun getAction(text: String): String{
        val action: String
        when(text){
            "排行榜" -> action = ACTION_CLICK_RANKING_LIST
            "分类" -> action = ACTION_CLICK_CLASSFICATION
            "抢先看" -> action = ACTION_CLICK_LOOK
            "完结" -> action = ACTION_CLICK_END
            "推荐" -> action = ACTION_CLICK_RECOMMEND
            "男频" -> action = ACTION_CLICK_BOY
            "女频" -> action = ACTION_CLICK_GIRL
            "爆品新书" -> action = ACTION_CLICK_NEW_BOOK

            else -> action = ""
        }

        println("getAction:$text")


        return action
    }


    /**
     * Stores the current time in `time`, then sends a pageStay event with page, start, session and
     * bookName as given.
     */
    fun starPageTime(page: String,start:String,session:String,bookName:String) {
        time = System.currentTimeMillis()
        val json = getJSON(ACTION_PAGE_STAY)
        json.put("page",page)
        json.put("start",start)
        json.put("session",session)
        json.put("bookName",bookName)

        apiClient(json)
    }

    /**
     * Returns a new object on each call, so fields added for one event never carry over into
     * another.
     */
    fun getJSON(action:String): JSONObject {
        val json = JSONObject()
        json.put("event", EVENT)
        json.put("action", action)
        return json
    }

    /**
     * Always posts under the literal module "behavior" and logs both the plain and the encrypted
     * string.
     */
    private fun apiClient(data: JSONObject){
        var dataStr = data.toString()
        Log.d("EventUtils",dataStr)
        dataStr = AESUtils.encrypt(dataStr)
        Log.d("EventUtils",dataStr)

        // subscribeOn runs the request off the caller's thread. The empty callbacks drop every
        // response, and onError swallows failures silently.
        EventApiClient.cfgApi.requestEvent("behavior", dataStr)
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Any> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(value: Any) {
                }

                override fun onError(e: Throwable) {
                }

            })
    }

    /**
     * 分享参数
     * */
    fun onShare(type: Int) {
        // Types outside 1 to 4 leave platform empty, and a "share" event is still sent with an
        // empty value.
        Log.d("onShare","onShare:----------$type")
        var platform = ""
        when(type){
            1 -> platform = "QQ好友"
            2 -> platform = "微信好友"
            3 -> platform = "微信朋友圈"
            4 -> platform = "QQ空间"
        }


       // Goes through onEvent, so the platform appears both as the backend "value" field and as
       // Umeng's label.
       onEvent("share",platform)

    }

    /**
     * Writes "event" into the caller's own JSONObject, replacing any existing "event" key, so the
     * passed object has changed once the call returns. This path logs with LogUtils and makes no
     * Umeng call.
     */
    fun apiAppUpload(module:String,event:String,data: JSONObject){
        data.put("event",event)
        var dataStr = data.toString()
        LogUtils.d("EventUtils",dataStr)
        dataStr = AESUtils.encrypt(dataStr)
        LogUtils.d("EventUtils",dataStr)

        EventApiClient.cfgApi.requestEvent(module, dataStr)
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Any> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(value: Any) {
                }

                override fun onError(e: Throwable) {
                }

            })
    }


}
