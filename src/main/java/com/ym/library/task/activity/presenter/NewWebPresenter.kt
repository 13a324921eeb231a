/*
 * Drives a web task page: it reads the target URL and ad slot fields from the launching Intent,
 * loads the page, and after each finished page asks the ad API which prompt layout to show and how
 * many reading ticks are required. A one-second-interval timer, started by scrolling or touch
 * depending on time_trigger, advances a progress bar and claims coins once the count reaches
 * delay. A successful claim queries the status again, which may re-arm the timer. Every callback
 * checks the shared timerStatus: only INIT lets a timer start, and navigation moves it to OVER. A
 * JavaScript bridge lets the page read and write presenter fields.
 */
package com.ym.library.task.activity.presenter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.ym.library.NewsEntity
import com.ym.library.module.AdStatusEntity
import com.ym.library.module.CoinEntity
import com.ym.library.net.ApiClient
import com.ym.library.net.BaseObserver
import com.ym.library.net.RxSchedulers
import com.ym.library.rxbus.RxTimerUtil
import com.ym.library.task.activity.contract.NewWebContract
import com.ym.library.task.widget.JavaInterface
import com.ym.library.task.widget.ScrollWebView
import com.ym.library.utils.EventUtils
import com.ym.library.utils.MainLooper
import com.ym.modulecommon.AppliContext
import com.ym.library.utils.Utils

class NewWebPresenter(val mView: NewWebContract.View, private val mActivity: Activity,
                      private val intent: Intent, webview: ScrollWebView) : NewWebContract.Presenter {

    //**********广告位************//
    private var sid = 0
    private var slot_id: String = ""
    private var session_id: String = ""

    /**
     * This is the number of ticks needed before coins are claimed. A server value of exactly 0
     * makes the status response claim immediately.
     */
    private var delay: Int = 0
    /**
     * The status response supplies this value, and addCoins passes it back unchanged.
     */
    private var adSign: String = ""
    private var status: Int = 0//0状态异常  1 正常状态
    private var progressStatus: Int = 0  //0未完成  1已经完成
    /**
     * Only values 1 to 3 let scroll or touch start the timer. Each status response overwrites it
     * after the matching layout is set up.
     */
    private var alertRenderType: Int = 0 //0 不展示提示 1:timer 2:顶部 3:底部
    private var redirect_reset: Int = 0 //跳转app和退到后台重置进度条  0不重置 1重置
    private var time_trigger: Int = 0  //0 下拉   1触摸
    //**********广告位************//


    private var title: String = ""
    private var oldUrl: String = ""

    /**
     * Timer states held in timerStatus: startTimer sets START, the first tick sets ING, and
     * stopTimer or onPageStarted sets OVER. Only the status response and its layout setup return
     * it to INIT.
     */
    private val INIT = 1
    private val ING = 2
    private val PAUSE = 3
    private val STOP = 4
    private val START = 5
    private val OVER = 6
    /**
     * This counts ticks of the current timer and is shown as bar progress in modes 1 and 3. Only
     * stopTimer zeroes it, so a cancelled timer's count carries into the next one.
     */
    private var mCurrentProgress: Int = 0
    private var timerStatus = INIT
    /**
     * This is the last finished page, and timers started by scroll or touch claim coins for it.
     */
    private var mPageUrl: String = ""


    private val mJavaInterFace: NewWebJavaScriptInterface

    private var videoSrc = ""
    private var keyEnabled: Boolean? = true


    /**
     * The bridge must exist before initData runs, because initData registers it with the view.
     */
    init {
        mJavaInterFace = NewWebJavaScriptInterface(mActivity, webview)
        initData(intent)
    }

    private fun initData(intent: Intent?) {
        if (intent != null) {
            // Fields come from the launch URI's query parameters, and missing ones become empty
            // strings.
            title = intent.data?.getQueryParameter("title") ?: ""
            oldUrl = intent.data?.getQueryParameter("url") ?: ""
            slot_id = intent.data?.getQueryParameter("slot_id") ?: ""
            val sidText = intent.data?.getQueryParameter("sid") ?: ""
            // The literal text "null", or non-numeric text, leaves sid at 0.
            if (!TextUtils.isEmpty(sidText) && !TextUtils.equals(sidText, "null"))
                sid = sidText.toIntOrNull() ?: 0
            session_id = Utils.md5(oldUrl)
        }
        // An empty URL, including the case of a null intent, shows a toast and closes the page
        // instead of loading.
        if (TextUtils.isEmpty(oldUrl)) {
            Utils.showToast(AppliContext.get(), "url is null")
            mView.closePage()
        } else {
            mView.loadUrl(oldUrl)
        }

        if (!TextUtils.isEmpty(title) && !TextUtils.equals(title, "null"))
            mView.setTitle(title)
        else mView.setTitle("")

        // When sid is 1919, page scripts see the bridge as "android"; otherwise they see it as
        // "novel".
        if(sid==1919)
        mView.addJavascriptInterface(mJavaInterFace, "android")
        else mView.addJavascriptInterface(mJavaInterFace, "novel")
    }

    /**
     * 监听scroll change
     */
    override fun onScrollChanged() {
        // Scroll starts the timer only when time_trigger is not 1. The INIT check makes repeated
        // scroll events harmless once a timer runs.
        if (!isTouchTrigger() && (alertRenderType == 1 || alertRenderType == 2 || alertRenderType == 3) && timerStatus == INIT) {
            startTimer(mPageUrl)
        }
    }

    override fun onDownloadStart(url: String?) {
        try {
            // The download URL goes to whichever app handles ACTION_VIEW. NEW_TASK is required
            // when starting from the application context, and any exception, such as no handler,
            // is swallowed.
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppliContext.get().startActivity(intent)
        } catch (e: Exception) {
        }
    }


    override fun onPageStarted(newUrl: String) {
        // The close button appears only after navigating away from the starting URL.
        if (!TextUtils.equals(newUrl, oldUrl))
            mView.setCloseVisibility(View.VISIBLE)
        else
            mView.setCloseVisibility(View.GONE)

        // Navigation always ends the timer with OVER, so no gesture restarts it until
        // onPageFinished's status response re-arms it. Only with redirect_reset 1 and a running
        // timer is the count zeroed. Example: with delay 10 and redirect_reset 0, navigating after
        // 4 ticks keeps the count at 4, so a re-armed timer claims after 6 more ticks.
        if ((alertRenderType == 1 || alertRenderType == 2 || alertRenderType == 3) && timerStatus == ING && isResetTimer()) {
            stopTimer()
        } else {
            RxTimerUtil.cancel()
            timerStatus = OVER
        }
    }

    override fun onPageFinished(url: String) {
        // The status is refreshed for every finished page, redirects included.
        mPageUrl = url
        getAdStatus(url)
    }

    override fun shouldOverrideUrlLoading(url: String): Boolean {
        // Returning false lets the WebView load the URL itself.
        if (TextUtils.isEmpty(url)) {
            return false
        }
        try {
            // http, https and ftp URLs stay in the WebView. Other schemes open in an installed
            // app, and returning true stops the WebView from loading them.
            if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
            } else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                if (Utils.isInstall(intent)) {
                    mActivity.startActivity(intent)
                    return true
                }
            }
        } catch (e: Exception) {//防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
            return false//没有安装该app
        }
        return false
    }

    /**
     * 监听触摸事件
     */
    override fun dispatchTouchEvent() {
        // This is the touch counterpart of onScrollChanged, used when time_trigger is 1. It logs
        // an event each time a touch starts the timer.
        if (isTouchTrigger() && (alertRenderType == 1 || alertRenderType == 2 || alertRenderType == 3) && timerStatus == INIT) {
            EventUtils.onEvent("kkz_page_slide")
            startTimer(mPageUrl)
        }
    }

    private fun getAdStatus(sUrl: String) {
        Log.d("glc", "sUrl" + sUrl)
        // The result is delivered on the main thread, so the callbacks update the view directly.
        // Failures are ignored, leaving the previous mode and timer state.
        ApiClient.adApi
                .getAdStatus(slot_id, sid, sUrl, Utils.md5(sUrl))
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<AdStatusEntity>() {
                    override fun onSuccess(result: AdStatusEntity?) {
                        if (result != null) {
                            // Missing numbers default to 0, so a null status or delay leaves the
                            // timer mode unarmed.
                            status = result.status ?: 0
                            delay = result.delay ?: 0
                            adSign = result.adSign ?: ""
                            progressStatus = result.progressStatus ?: 0
                            // Type 1 sets up the timer layout, and type 2 sets up the top layout.
                            // Type 3 only passes the count and alert to setCurrentNum, and re-arms
                            // the timer while the task is still pending.
                            if (result.alertRenderType != null && result.alertRenderType == 1) {   //按钮提示
                                setTimerViewMode(result.alert ?: "")
                            } else if (result.alertRenderType != null && result.alertRenderType == 2) { //顶部提示
                                setTopViewMode(result.alert ?: "")
                            } else if (result.alertRenderType != null && result.alertRenderType == 3) { //底部提示
                                //初始化数据 如果有任务进度  不允许刷新
                                if (delay > 0 && status == 1 && progressStatus == 0) {
                                    timerStatus = INIT
                                }
                                mView.setCurrentNum(result.current_nums ?: 0, result.alert ?: "")
                            }

                            //如果阅读完成  需要领取积分
                            if (result.delay != null && result.delay == 0) {
                                addCoins(sUrl)
                            }
                            // This is assigned after the branches above, so the mode functions
                            // never read the new value.
                            alertRenderType = result.alertRenderType ?: 0
                            redirect_reset = result.redirect_reset ?: 0
                            time_trigger = result.time_trigger ?: 0
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }
                })
    }

    /**
     * 设置顶部模式
     */
    private fun setTopViewMode(alert: String) {
        mView.setTimerLayoutVisibility(View.GONE)
        mView.setBottomVisibity(View.GONE)
        // Top mode always re-arms the timer even though it shows no bar; updateProgress ignores
        // type 2.
        timerStatus = INIT
        mView.setTimerDesc("")
        mView.setTopDescVisibity(View.VISIBLE)
        mView.setTopDesc(alert)
    }

    /**
     * 设置底部模式
     */
    private fun setBottomViewMode(alert: String) {
        mView.setTimerLayoutVisibility(View.GONE)
        mView.setTopDescVisibity(View.GONE)
        mView.setBottomVisibity(View.VISIBLE)
        mView.setBottomDesc(alert)
        // The bar is shown and armed only while a task is pending: positive delay, status 1 and
        // progressStatus 0.
        if (delay > 0 && status == 1 && progressStatus == 0) {
            mView.setBottomMaxProgress(delay)
            mView.setBottomProgressVisibity(View.VISIBLE)
            timerStatus = INIT
        } else {
            mView.setBottomProgressVisibity(View.GONE)
        }
    }

    /**
     * 设置按钮模式
     */
    private fun setTimerViewMode(alert: String) {
        mView.setTimerDesc(alert)
        mView.setTopDesc("")
        mView.setBottomVisibity(View.GONE)
        mView.setTopDescVisibity(View.GONE)
        // Unlike bottom mode, this ignores progressStatus, so a finished task with positive delay
        // and status 1 is re-armed.
        if (delay > 0 && status == 1) {
            mView.setTimerMaxProgress(delay)
            mView.setTimerLayoutVisibility(View.VISIBLE)
            timerStatus = INIT
        } else {
            mView.setTimerLayoutVisibility(View.GONE)
        }
    }

    /**
     * 更新进度
     */
    private fun updateProgress() {
        if (alertRenderType == 1)
            mView.updateTimerProgress(mCurrentProgress)
        else if (alertRenderType == 3) {
            mView.updateBottomProgress(mCurrentProgress)
        }
    }


    private fun startTimer(url: String) {
        Log.d("NewWebPresenter", "startTimer")
        timerStatus = START
        // The URL is captured when the timer starts, so later navigation doesn't change which page
        // is claimed. Example: with delay 3, ticks raise the count to 1, 2 and 3. At 3, stopTimer
        // zeroes the bar and addCoins runs.
        RxTimerUtil.interval(1000, object : RxTimerUtil.IRxNext {
            override fun doNext(number: Long) {
                // The claim check needs ING, which the first tick sets.
                if (timerStatus == START) {
                    timerStatus = ING
                }
                mCurrentProgress++
                updateProgress()
                Log.d("NewWebPresenter", "progress:" + mCurrentProgress)
                if (mCurrentProgress >= delay && timerStatus == ING) {
                    stopTimer()
                    addCoins(url)
                }
            }
        })
    }

    private fun stopTimer() {
        // RxTimerUtil.cancel takes no handle, so it stops whatever interval the utility currently
        // holds.
        RxTimerUtil.cancel()
        timerStatus = OVER
        mCurrentProgress = 0
        updateProgress()
    }

    /**
     * 是否由触摸触发计时器
     */
    private fun isTouchTrigger(): Boolean {
        return time_trigger == 1
    }

    /**
     * 跳转页面时是否重置计时
     */
    private fun isResetTimer(): Boolean {
        return redirect_reset == 1
    }

    private fun addCoins(url: String) {
        // The claim sends the URL's md5, the fixed type 201, sid as text, the slot and adSign.
        ApiClient.userApi
                .readAddCoins(
                        Utils.md5(url),
                        201,
                        sid.toString(),
                        slot_id,
                        adSign)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<CoinEntity>() {
                    override fun onSuccess(result: CoinEntity?) {
                        println("onFailure$url")
                        // The dialog shows only for positive coins. Every success re-queries the
                        // status for the same URL, which can re-arm the timer for another round.
                        if (result != null && result.coins > 0) {
                            mView.showCoinsDialog(result.coins, result.leftAward ?: "")
                        }
                        getAdStatus(url)
                    }

                    override fun onFailure(e: Throwable, code: String, errorMsg: String) {
                        println("onFailure$errorMsg")
                        // Only code "105" shows its message; other failures stay silent.
                        if (TextUtils.equals("105", code))
                            Utils.showToast(AppliContext.get(), errorMsg)
                    }
                })
    }


    /**
     * This is the starting URL, which nextUrl may replace.
     */
    override fun getHomeUrl(): String? {
        return oldUrl
    }

    override fun nextUrl() {
        ApiClient.adApi.getAd("kkz")
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<List<NewsEntity>>() {
                    override fun onSuccess(result: List<NewsEntity>) {
                        var wemedia: NewsEntity? = null
                        // If several entries have status 0, the last one wins.
                        for (w in result) {
                            if (w.status == 0) {
                                wemedia = w
                            }
                        }
                        if (wemedia != null) {
                            oldUrl = wemedia?.url ?: ""
                            slot_id = wemedia?.slot_id ?: ""
                            title = wemedia?.title ?: ""
                            sid = wemedia?.sid ?: 0
                            session_id = Utils.md5(oldUrl)
                            mView.loadUrl(oldUrl)
                            // The status is fetched right away for the new URL.
                            onPageFinished(oldUrl)
                        } else {
                            Utils.showToast(AppliContext.get(), "您已经完成全部任务了")
                        }

                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                        Utils.showToast(AppliContext.get(), errorMsg)
                        Utils.getStatusBarHeight()
                    }

                })
    }


    override fun savePic(path: String) {
    }

    /**
     * As an inner class, the bridge's script-called methods read and write the presenter's fields.
     */
    inner class NewWebJavaScriptInterface(context: Activity, mWebView: WebView) : JavaInterface(context, mWebView) {

        @JavascriptInterface
        fun getVideoSrc(): String {
            return videoSrc
        }


        @JavascriptInterface
        fun setVideoSrc(video: String) {
            videoSrc = video
        }

        @JavascriptInterface
        fun setKeyEnabled(isEnabled: Boolean) {
            keyEnabled = isEnabled
            // Passing true hides the title and passing false shows it. The update is posted to the
            // main looper because bridge calls arrive off the UI thread, and a null looper skips
            // it.
            MainLooper.get()?.post { mView.setTitleEnabled(if (isEnabled) View.GONE else View.VISIBLE) }
        }


        @JavascriptInterface
        fun addCoin(url: String, type: Int) {
        }

        @JavascriptInterface
        fun setPkg(pg: String) {
        }
    }
}
