/*
 * Loads a web address passed in the launch intent into a ScrollWebView and grants coins once the
 * user has stayed long enough or has reached a matching page. initData parses the launch extras.
 * initView may query task status, initWebView loads the page and exposes the JavaScript bridge,
 * and setOnListener wires the web clients. Progress, scroll, touch and page-finish callbacks start
 * a ticker; when mCurrentTime reaches delay it calls the bridge's addCoin, which schedules coins()
 * to post the reward. The shared flags status, isAdd and isReward stop the ticker and the reward
 * request from being started twice.
 */
package com.ym.library.task.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.badoo.mobile.util.WeakHandler
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.ym.library.NewsEntity
import com.ym.library.R
import com.ym.library.module.CoinEntity
import com.ym.library.module.TaskEntity
import com.ym.library.net.ApiClient
import com.ym.library.net.BaseActivity
import com.ym.library.net.BaseObserver
import com.ym.library.net.RxSchedulers
import com.ym.library.rxbus.RxTimerUtil
import com.ym.library.task.widget.JavaInterface
import com.ym.library.task.widget.MyWebChromeClient
import com.ym.library.task.widget.ScrollWebView
import com.ym.library.task.widget.TimerReadProgressBar
import com.ym.library.utils.CenterDialog
import com.ym.modulecommon.AppliContext
import com.ym.modulecommon.utils.StatusBarUtil
import com.ym.library.utils.Utils

import java.util.regex.Pattern

/**
 * Implements View.OnClickListener only so that its onClick can close the screen through
 * super.finish, which skips the exit dialog in the overridden finish.
 */
class WebActivity : BaseActivity(), View.OnClickListener {

    override fun layoutID(): Int {
        return R.layout.activity_web
    }

    override fun before() {
        super.before()
        StatusBarUtil.setLightMode(this@WebActivity)
    }

    /**
     * initData must run first because initView and the listeners read the parsed extras; the
     * bridge is created in initWebView, before setOnListener installs the clients that call it.
     */
    override fun init() {
        initData()
        initView()
        initWebView()
        setOnListener()
    }

    override fun className(): String {
        return WebActivity::class.java.simpleName
    }

    private val TAG = "WebActivity"

    private var title: String? = null
    private var url: String? = ""
    private var alert: String? = null
    /**
     * Sent with both the reward request and the task-status query; it is an empty string when the
     * extra is missing.
     */
    private var slot_id: String? = null
    /**
     * A regular expression; at level 2, the first finished page that matches it in full starts the
     * reward path.
     */
    private var deep_url_re: String? = null
    /**
     * When it is "1", any touch can start the ticker in dispatchTouchEvent.
     */
    private var timeTrigger: String? = null
    /**
     * When it is "1", the alert goes into the timer layout and the bar advances on each tick;
     * otherwise the alert is shown as top tip text.
     */
    private var alertRenderType: String? = ""
    /**
     * "0" hides the title bar; it defaults to "1" when the extra is missing.
     */
    private var visible: String? = ""

    /**
     * Selects the reward flow: 1 and 2 are driven by page loading, while 3, 7 and 8 use the scroll
     * or touch ticker together with task-status queries.
     */
    private var incentive_level = 0
    /**
     * The number of ticks needed before a reward; queryTask may replace it with the server value,
     * and 0 makes level 1 reward at once.
     */
    private var delay = 0
    /**
     * 0 disables queryTask and stops addCoin from sending a request.
     */
    private var sid = 0

    private var imageUri: Uri? = null
    /**
     * Set when deep_url_re first matches, so later finished pages do not start a second reward.
     */
    private var isReward = false // 是否奖励过

    private var mUploadMessage: ValueCallback<Uri>? = null
    private var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null
    private var isPhotoCannle: Boolean = false
    /**
     * True from the moment addCoin accepts a request until the server reports a failure or zero
     * coins; it blocks repeat requests and the full-load reward handling, and it decides whether
     * finish shows the exit dialog.
     */
    private var isAdd: Boolean = false
    /**
     * Set by the page through setKeyEnabled; while it is true, onKeyDown swallows the back key.
     */
    private var isKeyEnabled: Boolean = false
    private var pkg: String? = null
    private var session_id: String = ""
    /**
     * Pages already tried for a reward at levels 3, 7 and 8; the scroll handler will not start the
     * ticker on them. It is created only for those levels and stays null otherwise.
     */
    private var mUrlList: MutableList<String>? = null
    /**
     * Set by the page; while it is non-empty, downloads are not handed to another app, and each
     * finished page receives javascript:videoPlay().
     */
    private var videoSrc: String? = null

    private var isSuc: Boolean = false // 是否已经发过红包

    private var mJavaInterFace: WebJavaScriptInterface? = null

    /**
     * Delays the coins() call that addCoin posts.
     */
    private var mWeakHandler: WeakHandler? = null


    /**
     * Numeric extras arrive as strings, and both an empty string and the literal "null" count as
     * absent, so the field keeps 0. For example, "delay"="15" gives 15 and "null" leaves 0.
     * incentive_level and delay use Integer.valueOf, which throws on non-numeric text, while sid
     * falls back to 0.
     */
    private fun initData() {
        title = intent.getStringExtra("title") ?: ""
        url = intent.getStringExtra("url") ?: ""
        alert = intent.getStringExtra("alert") ?: ""
        slot_id = intent.getStringExtra("slot_id") ?: ""
        deep_url_re = intent.getStringExtra("deep_url_re") ?: ""

        timeTrigger = intent.getStringExtra("timeTrigger") ?: ""
        alertRenderType = intent.getStringExtra("alertRenderType") ?: ""
        visible = intent.getStringExtra("visible") ?: "1"

        val incentive_level_tmp = intent.getStringExtra("incentive_level") ?: ""
        if (!TextUtils.isEmpty(incentive_level_tmp) && !TextUtils.equals(incentive_level_tmp, "null"))
            incentive_level = Integer.valueOf(incentive_level_tmp)

        val delay_tmp = intent.getStringExtra("delay") ?: ""
        if (!TextUtils.isEmpty(delay_tmp) && !TextUtils.equals(delay_tmp, "null"))
            delay = Integer.valueOf(delay_tmp)

        val sid_tmp = intent.getStringExtra("sid") ?: ""
        if (!TextUtils.isEmpty(sid_tmp) && !TextUtils.equals(sid_tmp, "null"))
            sid = sid_tmp.toIntOrNull() ?: 0

        // finish only requests closing, so the rest of init still runs; for levels 2, 8, 9 and 11
        // the overridden finish shows the exit dialog instead of closing.
        if (TextUtils.isEmpty(url)) finish()

        session_id = Utils.md5(url)

        if (visible.equals("0")) {
            val titlebar = findViewById<RelativeLayout>(R.id.id_activity_web_titlebar)
            titlebar.visibility = View.GONE
        }

        mWeakHandler = WeakHandler()
    }


    /**
     * A title of "null" is shown as empty. For levels 3, 7 and 8, the list is created and task
     * status is queried, so the alert and the server delay can be in place before the ticker
     * starts.
     */
    private fun initView() {
        window.setFormat(PixelFormat.TRANSLUCENT)

        if (TextUtils.isEmpty(title) || TextUtils.equals(title, "null"))
            findViewById<TextView>(R.id.id_activity_web_title)?.text = ""
        else
            findViewById<TextView>(R.id.id_activity_web_title)?.text = title

        if (incentive_level == 3 || incentive_level == 7 || incentive_level == 8) {
            mUrlList = ArrayList()
            queryTask()
        }
        val webView = findViewById<ScrollWebView>(R.id.webview)
        webView?.setDelay(delay)
    }

    /**
     * The back layout walks back through web history before closing; the close text closes the
     * screen directly.
     */
    private fun setOnListener() {
        findViewById<RelativeLayout>(R.id.id_activity_web_back_layout)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (findViewById<ScrollWebView>(R.id.webview)?.canGoBack() ?: false) {
                    findViewById<ScrollWebView>(R.id.webview)?.goBack()
                } else {
                    finish()
                }
            }
        })

        findViewById<TextView>(R.id.id_activity_web_close)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        findViewById<ScrollWebView>(R.id.webview)?.setOnScrollChangeListener(object : ScrollWebView.OnScrollChangeListener {
            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {

            }

            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {

            }

            // At levels 3 and 8, scrolling starts the ticker only after the user has left the
            // start page (both addresses are passed through Utils.replaceAll before comparing) and
            // only on a page not yet tried. Level 7 starts on any scroll. mCurrentTime is reset so
            // that each start counts from zero.
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                if (!TextUtils.equals(Utils.replaceAll(url), Utils.replaceAll(mPageUrl))) {
                    if (incentive_level == 3 || incentive_level == 8) {
                        if (!TextUtils.isEmpty(mPageUrl) && (mUrlList == null || !mUrlList!!.contains(mPageUrl))) {
                            if (status == INIT) {
                                mCurrentTime = 0
                                startTimer()
                            }
                        }
                    }
                }

                if (incentive_level == 7) {
                    if (status == INIT) {
                        mCurrentTime = 0
                        startTimer()
                    }
                }
            }

        })

        // Hands the download address to any app that views it, started from the application
        // context (hence NEW_TASK), but only while no video source is set; failures to start are
        // ignored.
        findViewById<ScrollWebView>(R.id.webview)?.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            if (TextUtils.isEmpty(videoSrc) || TextUtils.equals(videoSrc, "null")) {
                try {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    AppliContext.get().startActivity(intent)
                } catch (e: Exception) {
                }

            }
        })

        findViewById<ScrollWebView>(R.id.webview)?.setWebChromeClient(
                object : MyWebChromeClient() {
                    // Hides the bar at 100. On a full load with no pending reward, level 1 with a
                    // delay shows the timer layout and starts the ticker, and without a delay it
                    // requests the reward for the start address at once. Level 2 only shows the
                    // layout, because onPageFinished starts its ticker. Repeated 100s are
                    // harmless, since startTimer ignores calls while ticking, stopped or over.
                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        if (newProgress != 100)
                            findViewById<ProgressBar>(R.id.id_activity_web_progress)?.progress = newProgress
                        else
                            findViewById<ProgressBar>(R.id.id_activity_web_progress)?.visibility = View.GONE


                        if (newProgress == 100) {
                            if (isAdd) {
                                return
                            }
                            if (incentive_level == 1) {
                                if (delay > 0) {
                                    if (!TextUtils.isEmpty(alert) && !TextUtils.equals(alert, "null")) {
                                        setTimerLayoutView(alert ?: "")
                                    } else {
                                        setTimerLayoutView("")
                                    }
                                    startTimer()
                                } else {
                                    mJavaInterFace?.addCoin(url ?: return, CoinEntity.EXTERNAL_SDK_AD_TYPE)
                                }

                            } else if (incentive_level == 2) {
                                if (!TextUtils.isEmpty(alert) && !TextUtils.equals(alert, "null")) {
                                    setTimerLayoutView(alert ?: "")
                                } else {
                                    setTimerLayoutView("")
                                }

                            }
                        }
                    }
                })

        findViewById<ScrollWebView>(R.id.webview)?.setWebViewClient(object : WebViewClient() {
            // Shows the close button whenever the loading address differs from the start one;
            // super is handed the start address rather than the loading one.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                if (!TextUtils.equals(url, this@WebActivity.url)) {
                    findViewById<TextView>(R.id.id_activity_web_close)?.let { it.visibility = View.VISIBLE }
                } else {
                    findViewById<TextView>(R.id.id_activity_web_close)?.let { it.visibility = View.GONE }
                }
                super.onPageStarted(view, this@WebActivity.url, favicon)
            }

            // Addresses without an http or ftp prefix are given to an installed app that handles
            // ACTION_VIEW. They are always consumed, so the WebView never loads them, even when no
            // app matches. An exception while parsing falls through to normal loading.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Log.d("glc", url)
                if (TextUtils.isEmpty(url)) {
                    return false
                }
                try {
                    if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

                        if (isInstall(intent)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            AppliContext.get().startActivity(intent)
                        }
                        return true
                    }
                } catch (ex: Exception) {
                }
                // The bridge is given only to pages on the host of the address this screen opened.
                if (TextUtils.equals(Uri.parse(url).host, Uri.parse(this@WebActivity.url).host)) view.addJavascriptInterface(mJavaInterFace, "android")
                else view.removeJavascriptInterface("android")
                return false
            }

            // Records mPageUrl, which the scroll check compares with the start address and the
            // ticker sends as the rewarded page.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                mPageUrl = url

                if (incentive_level == 2) {
                    if (isAdd) {
                        return
                    }
                    if (TextUtils.isEmpty(deep_url_re) || TextUtils.equals(deep_url_re, "null"))
                        return
                    var currentUrl = view.url
                    if (TextUtils.isEmpty(currentUrl))
                        return

                    try {
                        val pattern = Pattern.compile(deep_url_re)
                        if (!isReward && pattern != null && pattern.matcher(currentUrl).matches()) {
                            isReward = true
                            val sdkEntity = NewsEntity()
                            sdkEntity.sid = sid
                            sdkEntity.slot_id = slot_id

                            if (delay > 0) {
                                startTimer()
                            } else {
                                mJavaInterFace?.addCoin(mPageUrl ?: return, CoinEntity.EXTERNAL_SDK_AD_TYPE)
                            }
                        }
                    } catch (e: Exception) {
                    }

                }

                if (!TextUtils.isEmpty(videoSrc) && !TextUtils.equals(videoSrc, "null")) {
                    findViewById<ScrollWebView>(R.id.webview)?.loadUrl("javascript:videoPlay()")
                }

                // Level 8 restarts the count on every finished page, so each page must be read
                // from zero; status INIT lets the next scroll or touch start the ticker again.
                if (incentive_level == 8) {
                    mCurrentTime = 0
                    findViewById<TimerReadProgressBar>(R.id.id_activity_web_timer_progress)?.setProgress(mCurrentTime)
                    RxTimerUtil.cancel()
                    status = INIT
                }
                TextUtils.equals(this@WebActivity.url, mPageUrl)
            }

            // Any SSL error cancels the load rather than continuing it.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                handler.cancel()
            }
        })

    }


    /**
     * The bridge is exposed as "android" to the first page; shouldOverrideUrlLoading later adds or
     * removes it depending on the host.
     */
    private fun initWebView() {
        findViewById<ScrollWebView>(R.id.webview)?.loadUrl(url)

        mJavaInterFace = WebJavaScriptInterface(this, findViewById<ScrollWebView>(R.id.webview))
        findViewById<ScrollWebView>(R.id.webview)?.addJavascriptInterface(mJavaInterFace, "android")

    }

    /**
     * Posts the reward keyed by the MD5 of the page address, and always sends
     * EXTERNAL_SDK_AD_TYPE. Zero or missing coins clear isAdd so another page can be tried, and
     * for levels 3, 7 and 8 they mark the page as tried and query task status again. Positive
     * coins show the dialog, set status to OVER so the ticker can never start again, and hide the
     * timer layout and tips.
     */
    fun coins(url: String, type: Int) {
        Log.d(TAG, " in:" + incentive_level)
        ApiClient.userApi
                .addCoins(Utils.md5(url), CoinEntity.EXTERNAL_SDK_AD_TYPE, sid.toString(), slot_id ?: "")
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<CoinEntity>() {
                    override fun onSuccess(entity: CoinEntity?) {
                        if (entity == null || entity.coins <= 0) {
                            isAdd = false

                            if (sid == 347) {
                                Utils.showToast(applicationContext, "搜索完成次数+1")
                            }
                            if (incentive_level == 3 || incentive_level == 7 || incentive_level == 8) {
                                mUrlList?.add(url)

                                queryTask()
                            }
                        } else {
                            if (entity.coins > 0) {
                                CenterDialog.showNewCoinsDialog(this@WebActivity, entity.coins)
                                isSuc = true
                                status = OVER
                                setTimerLayoutGone()
                                findViewById<TextView>(R.id.id_activity_web_top_tips)?.visibility = View.GONE
                                findViewById<TextView>(R.id.id_activity_web_top_tips)?.text = ""
                            }
                        }
                    }

                    // Clears isAdd so a later page can request again; code "155" marks the page as
                    // tried at levels 3 and 8, and code "105" shows the server message.
                    override fun onFailure(e: Throwable, code: String, errorMsg: String) {
                        isAdd = false

                        if ((incentive_level == 3 || incentive_level == 8) && TextUtils.equals("155", code))
                            mUrlList?.add(url)
                        if (incentive_level == 3 || incentive_level == 7 || incentive_level == 8)
                            queryTask()
                        if (TextUtils.equals("105", code)) {
                            Utils.showToast(AppliContext.get(), errorMsg)
                        }
                    }
                })


    }


    /**
     * Cancels the ticker so that it stops updating the views, and sends javascript:onDestroy() to
     * the page just before the WebView is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        findViewById<ScrollWebView>(R.id.webview)?.visibility = View.GONE
        RxTimerUtil.cancel()
        if (findViewById<ScrollWebView>(R.id.webview) != null) {
            findViewById<ScrollWebView>(R.id.webview)?.loadUrl("javascript:onDestroy()")

            findViewById<ScrollWebView>(R.id.webview)?.destroy()
        }
    }

    override fun onBackPressed() {
        if (findViewById<ScrollWebView>(R.id.webview) != null && findViewById<ScrollWebView>(R.id.webview)?.canGoBack() ?: false) {
            findViewById<ScrollWebView>(R.id.webview)?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()

        if (findViewById<ScrollWebView>(R.id.webview) != null)
            findViewById<ScrollWebView>(R.id.webview)?.loadUrl("javascript:onResume()")

        MobclickAgent.onResume(this)
    }

    /**
     * Cancels the ticker and returns to INIT but keeps mCurrentTime. A touch-triggered restart
     * therefore continues the count (for example, 12 of 30 resumes at 13), while the scroll
     * handler resets it to 0.
     */
    override fun onPause() {
        super.onPause()

        if (findViewById<ScrollWebView>(R.id.webview) != null)
            findViewById<ScrollWebView>(R.id.webview)?.loadUrl("javascript:onPause()")

        RxTimerUtil.cancel()
        status = INIT

        MobclickAgent.onPause(this)
    }


    /**
     * Does nothing when sid is 0, and ignores failures. A response counts only when its coins
     * field is neither empty nor "null". A positive server delay replaces delay and resets status
     * to INIT before setTimerLayoutView reads it. For levels 3, 7 and 8, the alert is shown in the
     * timer layout when alertRenderType is "1"; otherwise it goes into the top tip with newlines
     * removed.
     */
    private fun queryTask() {

        if (sid == 0) {
            return
        }
        ApiClient.taskApi.queryTaskStatus(sid.toString(), slot_id ?: "")
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(object : BaseObserver<TaskEntity>() {
                    override fun onSuccess(entity: TaskEntity?) {

                        if (entity != null && !TextUtils.isEmpty(entity.coins) && !TextUtils.equals(entity.coins, "null")) {

                            if (entity.delay > 0) {
                                delay = entity.delay
                                status = INIT
                            }

                            if (incentive_level == 3 || incentive_level == 8) {
                                if (TextUtils.equals("1", alertRenderType)) {
                                    findViewById<TextView>(R.id.id_activity_web_top_tips)?.visibility = View.GONE


                                    if (!TextUtils.isEmpty(entity.alert) && !TextUtils.equals(entity.alert, "null")) {
                                        setTimerLayoutView(entity.alert)
                                    } else {
                                        setTimerLayoutView("")
                                    }

                                } else {
                                    findViewById<TextView>(R.id.id_activity_web_top_tips)?.visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.id_activity_web_top_tips)?.text = entity.alert?.replace("\n", "")
                                    setTimerLayoutGone()
                                }
                            }

                            if (incentive_level == 7) {
                                if (TextUtils.equals("1", alertRenderType)) {
                                    findViewById<TextView>(R.id.id_activity_web_top_tips)?.visibility = View.GONE

                                    if (!TextUtils.isEmpty(entity.alert) && !TextUtils.equals(entity.alert, "null")) {
                                        setTimerLayoutView(entity.alert)
                                    } else {
                                        setTimerLayoutView("")
                                    }

                                } else {
                                    findViewById<TextView>(R.id.id_activity_web_top_tips)?.visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.id_activity_web_top_tips)?.text = entity.alert?.replace("\n", "")
                                    setTimerLayoutGone()
                                }
                            }

                        }
                    }

                    override fun onFailure(e: Throwable, code: String, errorMsg: String) {

                    }
                })
    }


    /**
     * The bar's maximum is delay and each tick adds one, so with a delay of 30 the bar is full
     * after 30 ticks.
     */
    private fun setTimerLayoutView(alert: String) {
        findViewById<RelativeLayout>(R.id.id_activity_web_timer_layout)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.id_activity_web_timer_desc)?.text = alert
        findViewById<TimerReadProgressBar>(R.id.id_activity_web_timer_progress)?.setMaxProgress(delay)
        findViewById<TimerReadProgressBar>(R.id.id_activity_web_timer_progress)?.setProgress(0)
    }

    private fun setTimerLayoutGone() {
        findViewById<RelativeLayout>(R.id.id_activity_web_timer_layout)?.visibility = View.GONE
        findViewById<TimerReadProgressBar>(R.id.id_activity_web_timer_progress)?.setProgress(0)
    }

    /**
     * True when at least one activity resolves the intent under MATCH_DEFAULT_ONLY.
     */
    private fun isInstall(intent: Intent): Boolean {

        val packageManager = AppliContext.get().packageManager

        val resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

        if (resolveInfo.size > 0) {
            return true
        }

        return false
    }

    /**
     * Swallows the back key while the page has enabled it through setKeyEnabled; all other keys go
     * to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isKeyEnabled) {
                true
            } else {
                super.onKeyDown(keyCode, event)
            }
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Ticker states as used by this class: INIT means idle and startable, ING means ticking, STOP
     * means the count was reached and a reward was requested, and OVER means coins were granted.
     */
    private val INIT = 1
    private val ING = 2
    private val PAUSE = 3
    private val STOP = 4
    private val START = 5
    private val OVER = 6

    private var status: Int = INIT
    private var mCurrentTime = 0

    /**
     * Returns while ticking, stopped or over; otherwise it cancels any running RxTimerUtil ticker
     * and begins a new count only from INIT.
     */
    private fun startTimer() {
        if (status == OVER || status == ING || status == STOP) {
            return
        }
        RxTimerUtil.cancel()
        if (status == INIT) {
            beginTimer()
        }
    }

    /**
     * Each tick adds one to mCurrentTime. With a delay of 3, ticks 1 and 2 only update the bar,
     * and tick 3 cancels the ticker, sets STOP and calls addCoin with mPageUrl. A delay of 0 ends
     * on the first tick. If mPageUrl were null, the tick would return and status would stay STOP.
     */
    private fun beginTimer() {
        status = ING

        RxTimerUtil.interval(1000, object : RxTimerUtil.IRxNext {
            override fun doNext(number: Long) {
                mCurrentTime++

                if (TextUtils.equals(alertRenderType, "1")) {
                    findViewById<TimerReadProgressBar>(R.id.id_activity_web_timer_progress)?.setProgress(mCurrentTime)
                }

                if (mCurrentTime >= delay) {
                    RxTimerUtil.cancel()
                    status = STOP
                    if (incentive_level == 1) {
                        mJavaInterFace?.addCoin(mPageUrl ?: return, CoinEntity.EXTERNAL_SDK_AD_TYPE)
                    } else if (incentive_level == 2) {
                        mJavaInterFace?.addCoin(mPageUrl ?: return, CoinEntity.EXTERNAL_SDK_AD_TYPE)
                    } else {
                        mJavaInterFace?.addCoin(mPageUrl ?: return, CoinEntity.EXTERNAL_SDK_AD_TYPE)
                    }
                }
            }
        })
    }

    /**
     * The address of the last finished page, kept as an empty string until the first
     * onPageFinished.
     */
    private var mPageUrl: String? = ""
    private val PERMISSION_CAMERA: Int = 101

    /**
     * With timeTrigger "1", any touch at levels 3, 7 and 8 starts an idle ticker before the event
     * reaches the views. Unlike the scroll path, it neither checks mUrlList nor resets
     * mCurrentTime.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (TextUtils.equals(this@WebActivity.timeTrigger, "1")) {
            if ((incentive_level == 7 || incentive_level == 8 || incentive_level == 3) && status == INIT) {
                startTimer()
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Passes results on to UMShareAPI so that share flows complete; any exception it throws is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        try {
            UMShareAPI.get(this@WebActivity).onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
        }

    }


    override fun activity(): Activity {
        return this@WebActivity
    }


    /**
     * At levels 2, 8, 9 and 11, while no reward request is pending, closing shows the exit dialog
     * instead. The dialog receives this activity, whose onClick calls super.finish and so skips
     * this check.
     */
    override fun finish() {
        if (incentive_level == 2 || incentive_level == 8 || incentive_level == 9 || incentive_level == 11) {
            if (!isAdd) {
                CenterDialog.showSignOutDialog(this@WebActivity, this@WebActivity)
                return

            }
        }

        super.finish()
    }

    override fun onClick(v: View?) {
        super.finish()
    }

    inner class WebJavaScriptInterface(context: Activity, mWebView: WebView) : JavaInterface(context, mWebView) {
        @JavascriptInterface
        fun getIncentiveLevel(): Int {
            return incentive_level
        }

        @JavascriptInterface
        fun getVideoSrc(): String {
            return videoSrc ?: ""
        }

        /**
         * Set by the page script; it changes how downloads are handled and whether videoPlay() is
         * sent after each page finishes.
         */
        @JavascriptInterface
        fun setVideoSrc(video: String) {
            videoSrc = video
        }

        /**
         * Hides the title bar while the page has taken over the back key, and shows it again when
         * the page releases it.
         */
        @JavascriptInterface
        fun setKeyEnabled(isEnabled: Boolean) {
            isKeyEnabled = isEnabled

            runOnUiThread { findViewById<RelativeLayout>(R.id.id_activity_web_titlebar)?.visibility = if (isEnabled) View.GONE else View.VISIBLE }
        }

        /**
         * Makes the status bar translucent and lets the content draw under it, then hides the
         * title bar.
         */
        @JavascriptInterface
        fun hideTitleBar() {
            runOnUiThread {
                StatusBarUtil.setTranslucent(this@WebActivity, resources.getColor(R.color.transparent))

                findViewById<CoordinatorLayout>(R.id.id_activity_web_parent)?.setFitsSystemWindows(false)

                findViewById<RelativeLayout>(R.id.id_activity_web_titlebar)?.visibility = View.GONE
            }
        }

        @JavascriptInterface
        fun setPkg(pg: String) {
            pkg = pg
        }


        /**
         * Also called from native code by the progress handler and the ticker. isAdd is set before
         * the sid check, so with sid 0 the flag stays set and no request is sent. Levels 1, 2, 3,
         * 7 and 8 post coins() at once, and other levels wait 1000 × delay ms; for example, level
         * 9 with a delay of 5 waits 5000 ms.
         */
        @JavascriptInterface
        fun addCoin(url: String, type: Int) {
            if (isAdd) {
                return
            }
            isAdd = true
            if (sid == 0) {
                return
            }
            mWeakHandler?.postDelayed({ coins(url, type) },
                    (if (incentive_level == 1
                                    || incentive_level == 2 || incentive_level == 3 || incentive_level == 7 || incentive_level == 8) 0 else 1000 * delay).toLong())
        }
    }
}
