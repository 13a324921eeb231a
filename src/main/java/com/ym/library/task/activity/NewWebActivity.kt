/*
 * Shows a web page in a ScrollWebView with a title bar, top and bottom tips, progress bars and a
 * four-step read indicator, and acts as the view side of NewWebContract. init builds a
 * NewWebPresenter from this activity, the launch intent and the web view, then wires the web
 * view's scroll, download and page-load callbacks to forward to that presenter, which in turn
 * drives the UI through the setter overrides here. Leaving the page is gated by isAdds: the
 * overridden finish() only closes when the flag is true, otherwise it shows a sign-out dialog that
 * gets this activity as a click listener. Views are looked up by id on each call instead of being
 * cached.
 */
package com.ym.library.task.activity

import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.umeng.analytics.MobclickAgent
import com.ym.library.Constant
import com.ym.library.R
import com.ym.library.task.activity.contract.NewWebContract
import com.ym.library.task.activity.presenter.NewWebPresenter
import com.ym.library.task.widget.MyWebChromeClient
import com.ym.library.task.widget.ScrollWebView
import com.ym.library.utils.CenterDialog
import com.ym.library.utils.SettingPreference
import com.ym.modulecommon.AppliContext
import com.ym.library.net.BaseActivity
import com.ym.modulecommon.utils.StatusBarUtil

class NewWebActivity : BaseActivity(), NewWebContract.View, ScrollWebView.OnScrollChangeListener,
    DownloadListener, View.OnClickListener {
    /**
     * Stays null until init runs; every use goes through ?. so events that arrive earlier are
     * dropped instead of crashing.
     */
    private var mPresenter: NewWebContract.Presenter? = null
    /**
     * Kept so onDestroy can dismiss the dialog created by showCoinsDialog and not leave it
     * attached to a destroyed window.
     */
    private var coinsDialog: Dialog? = null
    private var isOpen = true

    override fun setTitle(title: String) {}
    override fun setTopDesc(desc: String) {
        // The setters below share one pattern: fetch the view by id on each call and change it
        // only when the layout has it, so the presenter can call them whatever the layout holds.
        val id_activity_web_top_tips = findViewById<TextView>(R.id.id_activity_web_top_tips)
        id_activity_web_top_tips?.let {
            id_activity_web_top_tips.text = desc
        }
    }

    override fun setTopDescVisibity(visibility: Int) {
        val id_activity_web_top_tips = findViewById<TextView>(R.id.id_activity_web_top_tips)
        id_activity_web_top_tips?.let {
            id_activity_web_top_tips.visibility = visibility
        }
    }

    override fun setTimerDesc(desc: String) {    // 时间描述
        val id_activity_web_timer_desc = findViewById<TextView>(R.id.id_activity_web_timer_desc)
        id_activity_web_timer_desc?.let {
            id_activity_web_timer_desc.text = desc
        }
    }

    override fun setTimerMaxProgress(max: Int) {}
    override fun updateTimerProgress(progress: Int) {}
    override fun setTimerLayoutVisibility(visibility: Int) {
        val id_activity_web_timer_layout = findViewById<RelativeLayout>(R.id.id_activity_web_timer_layout)
        id_activity_web_timer_layout?.let {
            id_activity_web_timer_layout.visibility = visibility
        }
    }

    override fun setBottomDesc(desc: String) {
        val id_activity_web_bottom_tips = findViewById<TextView>(R.id.id_activity_web_bottom_tips)
        id_activity_web_bottom_tips?.let {
            id_activity_web_bottom_tips.text = desc
        }
    }

    override fun setBottomVisibity(visibility: Int) {
        val id_activity_web_bottom_progress_layout = findViewById<RelativeLayout>(R.id.id_activity_web_bottom_progress_layout)
        id_activity_web_bottom_progress_layout?.let {
            id_activity_web_bottom_progress_layout.visibility = visibility
        }
    }

    override fun setBottomMaxProgress(progress: Int) {
        val id_activity_web_bottom_progress = findViewById<ProgressBar>(R.id.id_activity_web_bottom_progress)
        id_activity_web_bottom_progress?.let {
            id_activity_web_bottom_progress.max = progress
        }
    }

    override fun updateBottomProgress(progress: Int) {
        val id_activity_web_bottom_progress = findViewById<ProgressBar>(R.id.id_activity_web_bottom_progress)
        id_activity_web_bottom_progress?.let {
            id_activity_web_bottom_progress.progress = progress
        }
    }

    override fun setBottomProgressVisibity(visibility: Int) {
        val id_activity_web_bottom_progress = findViewById<ProgressBar>(R.id.id_activity_web_bottom_progress)
        id_activity_web_bottom_progress?.let {
            id_activity_web_bottom_progress.visibility = visibility
        }
    }

    override fun setCloseVisibility(visibility: Int) {
        val id_activity_web_close = findViewById<RelativeLayout>(R.id.id_activity_web_close)
        id_activity_web_close?.let {
            id_activity_web_close.visibility = visibility
        }
    }

    /**
     * Exposes the presenter's interface object to page JavaScript under the given name; the
     * WebView makes such objects visible to pages loaded after the call, so it must run before the
     * target URL loads.
     */
    override fun addJavascriptInterface(
        javaScriptInterface: NewWebPresenter.NewWebJavaScriptInterface,
        name: String
    ) {
        val id_webview = findViewById<ScrollWebView>(R.id.webview)
        id_webview?.let {
            id_webview.addJavascriptInterface(javaScriptInterface, name)
        }
    }

    override fun layoutID(): Int {
        return R.layout.activity_new_web
    }

    /**
     * Adds a light-mode status bar on top of the base class setup.
     */
    override fun before() {
        super.before()
        StatusBarUtil.setLightMode(this)
    }

    override fun activity(): Activity {
        return this
    }

    /**
     * Order matters here: the app bar is shifted first, then the presenter is built, then
     * listeners are attached, so the web view callbacks find a presenter to forward to.
     */
    override fun init() {
        val layoutParams =
            findViewById<AppBarLayout>(R.id.app_bar_layout).layoutParams as CoordinatorLayout.LayoutParams
        // Pushes the app bar down by the status bar height, e.g. a 72px status bar gives a 72px
        // top margin, so the bar is not drawn under it.
        layoutParams.topMargin = getStatusBarHeight(this)
        findViewById<AppBarLayout>(R.id.app_bar_layout)?.let {
            findViewById<AppBarLayout>(R.id.app_bar_layout).layoutParams = layoutParams
        }

        // The activity is passed twice, once per parameter, together with the intent and the same
        // web view the listeners are attached to below.
        mPresenter = NewWebPresenter(
            this, this, intent,
            findViewById<ScrollWebView>(R.id.webview)
        )
        initListener()

        //如果未进行过引导就显示一次
        if (TextUtils.isEmpty(SettingPreference.getH5Data("guide"))) {
            // The flag is stored before the guide is shown, so the guide appears only on the first
            // launch even if this one is closed right away.
            SettingPreference.setH5Data("guide", "1")
            val id_activity_new_web_guide_layout =
                findViewById<RelativeLayout>(R.id.id_activity_new_web_guide_layout)
            id_activity_new_web_guide_layout?.let {
                id_activity_new_web_guide_layout.visibility = View.VISIBLE
            }
            val id_activity_new_web_guide_img =
                findViewById<ImageView>(R.id.id_activity_new_web_guide_img)
            // Uses the application context with Glide, so the GIF request is not tied to this
            // activity's lifecycle.
            Glide.with(AppliContext.get()).asGif().load(R.drawable.slide_head)
                .into(id_activity_new_web_guide_img)
        }
    }

    override fun className(): String {
        return NewWebActivity::class.java.simpleName
    }

    /**
     * Resolves the platform's own status_bar_height dimension by name and returns its pixel size
     * for this device's density.
     */
    fun getStatusBarHeight(context: Context): Int {
        return context.resources.getDimensionPixelSize(
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        )
    }

    override fun closePage() {
        finish()
    }

    override fun loadUrl(url: String) {
        val id_webview = findViewById<ScrollWebView>(R.id.webview)
        id_webview?.let {
            id_webview.loadUrl(url)
        }
    }

    /**
     * Despite the name, takes a View visibility constant and applies it to the whole title bar.
     */
    override fun setTitleEnabled(visibility: Int) {
        val id_activity_web_titlebar = findViewById<RelativeLayout>(R.id.id_activity_web_titlebar)
        id_activity_web_titlebar?.let {
            findViewById<RelativeLayout>(R.id.id_activity_web_titlebar).visibility = visibility
        }
    }

    /**
     * Marks isAdds before any dialog appears, so from here on finish() closes the page directly
     * instead of showing the sign-out dialog.
     */
    override fun showCoinsDialog(coins: Int, value: String) {
        isAdds = true
        // Constant.kkz_award_render_type picks the dialog style: 1 shows the read-coins dialog
        // with a click action; any other value shows the new coins dialog, which is stored for
        // dismissal.
        if (Constant.kkz_award_render_type == 1) {
            CenterDialog.showDialogReadCoins(
                this@NewWebActivity,
                coins,
                value,
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Clearing the flag again means a later finish() asks for confirmation
                        // once more while the presenter moves to the next URL.
                        isAdds = false
                        mPresenter?.nextUrl()
                    }
                }
            )
        } else {
            // coinsDialog is only created at API 17 or above. On older levels the field
            // stays null and nothing is dismissed in onDestroy.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                coinsDialog = CenterDialog.showNewCoinsDialog(
                    this@NewWebActivity,
                    coins
                )
            }
        }
    }

    override fun onScrollChanged( // 滚动事件的回调
        l: Int,
        t: Int,
        oldl: Int,
        oldt: Int
    ) {
        // Only the fact of a scroll is forwarded; the scroll offsets are dropped, so the presenter
        // cannot see position or direction from this call.
        mPresenter?.onScrollChanged()
    }

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {// 下载监听回调
        // Only the URL reaches the presenter; user agent, content disposition, MIME type and
        // length are ignored.
        mPresenter?.onDownloadStart(url)
    }

    override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    /**
     * The title shows only the text before the first space, e.g. "Article 3 today" becomes
     * "Article"; an empty title falls back to a fixed string.
     */
    override fun setCurrentNum(num: Int, title: String) {
        if (title != "") {
            findViewById<TextView>(R.id.tv_newweb_title).text =
                title.split(" ").get(0)
        } else {
            findViewById<TextView>(R.id.tv_newweb_title).text = "看4篇可得2000金币"
        }
        if (num == 0) {
            findViewById<View>(R.id.id_read_round_1).setBackgroundResource(R.drawable.shape_c9c9c9_r)
            findViewById<View>(R.id.id_read_line_1).setBackgroundColor(Color.parseColor("#c9c9c9"))
            findViewById<View>(R.id.id_read_round_2).setBackgroundResource(R.drawable.shape_c9c9c9_r)
            findViewById<View>(R.id.id_read_line_2).setBackgroundColor(Color.parseColor("#c9c9c9"))
            findViewById<View>(R.id.id_read_round_3).setBackgroundResource(R.drawable.shape_c9c9c9_r)
            findViewById<View>(R.id.id_read_line_3).setBackgroundColor(Color.parseColor("#c9c9c9"))
            findViewById<View>(R.id.id_read_round_4).setBackgroundResource(R.drawable.shape_c9c9c9_r)
        } else if (num == 1) {
            findViewById<View>(R.id.id_read_round_1).setBackgroundResource(R.drawable.shape_0090ff_r)
            findViewById<View>(R.id.id_read_line_1).setBackgroundColor(Color.parseColor("#0090ff"))
            findViewById<View>(R.id.id_read_round_2).setBackgroundResource(R.drawable.shape_c9c9c9_r)
            findViewById<View>(R.id.id_read_line_2).setBackgroundColor(Color.parseColor("#c9c9c9"))
            findViewById<View>(R.id.id_read_round_3).setBackgroundResource(R.drawable.shape_c9c9c9_r)
            findViewById<View>(R.id.id_read_line_3).setBackgroundColor(Color.parseColor("#c9c9c9"))
            findViewById<View>(R.id.id_read_round_4).setBackgroundResource(R.drawable.shape_c9c9c9_r)
        } else if (num == 2) {
            findViewById<View>(R.id.id_read_round_1).setBackgroundResource(R.drawable.shape_0090ff_r)
            findViewById<View>(R.id.id_read_line_1).setBackgroundColor(Color.parseColor("#0090ff"))
            findViewById<View>(R.id.id_read_round_2).setBackgroundResource(R.drawable.shape_0090ff_r)
            findViewById<View>(R.id.id_read_line_2).setBackgroundColor(Color.parseColor("#0090ff"))
            findViewById<View>(R.id.id_read_round_3).setBackgroundResource(R.drawable.shape_c9c9c9_r)
            findViewById<View>(R.id.id_read_line_3).setBackgroundColor(Color.parseColor("#c9c9c9"))
            findViewById<View>(R.id.id_read_round_4).setBackgroundResource(R.drawable.shape_c9c9c9_r)
        } else if (num == 3) {
            findViewById<View>(R.id.id_read_round_1).setBackgroundResource(R.drawable.shape_0090ff_r)
            findViewById<View>(R.id.id_read_line_1).setBackgroundColor(Color.parseColor("#0090ff"))
            findViewById<View>(R.id.id_read_round_2).setBackgroundResource(R.drawable.shape_0090ff_r)
            findViewById<View>(R.id.id_read_line_2).setBackgroundColor(Color.parseColor("#0090ff"))
            findViewById<View>(R.id.id_read_round_3).setBackgroundResource(R.drawable.shape_0090ff_r)
            findViewById<View>(R.id.id_read_line_3).setBackgroundColor(Color.parseColor("#0090ff"))
            findViewById<View>(R.id.id_read_round_4).setBackgroundResource(R.drawable.shape_c9c9c9_r)
        } else if (num == 4) {
            findViewById<View>(R.id.id_read_round_1).setBackgroundResource(R.drawable.shape_0090ff_r)
            findViewById<View>(R.id.id_read_line_1).setBackgroundColor(Color.parseColor("#0090ff"))
            findViewById<View>(R.id.id_read_round_2).setBackgroundResource(R.drawable.shape_0090ff_r)
            findViewById<View>(R.id.id_read_line_2).setBackgroundColor(Color.parseColor("#0090ff"))
            findViewById<View>(R.id.id_read_round_3).setBackgroundResource(R.drawable.shape_0090ff_r)
            findViewById<View>(R.id.id_read_line_3).setBackgroundColor(Color.parseColor("#0090ff"))
            findViewById<View>(R.id.id_read_round_4).setBackgroundResource(R.drawable.shape_0090ff_r)
        }
    }

    /**
     * 初始化相关的监听
     */
    private fun initListener() {

        // The long-click listener returns false in every case, so the web view's own long-press
        // handling still runs.
        val id_webview = findViewById<ScrollWebView>(R.id.webview)
        id_webview?.let {
            this.findViewById<ScrollWebView>(R.id.webview).setOnLongClickListener(object :
                View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    val result = findViewById<ScrollWebView>(R.id.webview)?.let {
                        findViewById<ScrollWebView>(R.id.webview).hitTestResult
                    }
                    if (result != null) {
                        when (result.type) {
                            WebView.HitTestResult.IMAGE_TYPE -> {
                            }
                        }
                    }
                    return false
                }
            })
        }
        val id_activity_web_back_layout =
            findViewById<RelativeLayout>(R.id.id_activity_web_back_layout)
        id_activity_web_back_layout?.let {

            // Back in the title bar walks the web view history first and only leaves the page when
            // there is nothing to go back to; leaving goes through the overridden finish().
            findViewById<RelativeLayout>(R.id.id_activity_web_back_layout).setOnClickListener {
                if (findViewById<ScrollWebView>(R.id.webview)?.canGoBack() == true) {
                    findViewById<ScrollWebView>(R.id.webview)?.goBack()
                } else {
                    finish()
                }
            }
        }
        val id_activity_web_close = findViewById<RelativeLayout>(R.id.id_activity_web_close)
        id_activity_web_close?.let {
            // Closing also goes through the overridden finish(), so it shows the sign-out dialog
            // unless isAdds is set.
            findViewById<RelativeLayout>(R.id.id_activity_web_close).setOnClickListener {
                finish()
            }
        }

        // The activity itself receives scroll changes and download requests, which onScrollChanged
        // and onDownloadStart pass on to the presenter.
        findViewById<ScrollWebView>(R.id.webview)?.let {
            findViewById<ScrollWebView>(R.id.webview).setOnScrollChangeListener(this)
        }
        findViewById<ScrollWebView>(R.id.webview)?.let {
            findViewById<ScrollWebView>(R.id.webview).setDownloadListener(this)
        }
        findViewById<ScrollWebView>(R.id.webview)?.let {

            findViewById<ScrollWebView>(R.id.webview).webChromeClient =
                object : MyWebChromeClient() {
                    override fun onProgressChanged(webView: WebView, i: Int) {
                        // Below 100 the page progress bar follows the load; at 100 it is hidden,
                        // and nothing here shows it again, so later page loads do not display it.
                        if (i != 100) {
                            val id_activity_web_progress =
                                findViewById<ProgressBar>(R.id.id_activity_web_progress)
                            id_activity_web_progress?.let {
                                findViewById<ProgressBar>(R.id.id_activity_web_progress).progress =
                                    i
                            }
                        } else {
                            val id_activity_web_progress =
                                findViewById<ProgressBar>(R.id.id_activity_web_progress)
                            id_activity_web_progress?.let {
                                findViewById<ProgressBar>(R.id.id_activity_web_progress).visibility =
                                    View.GONE
                            }
                        }
                    }
                }
        }
        findViewById<ScrollWebView>(R.id.webview)?.let {
            findViewById<ScrollWebView>(R.id.webview).webViewClient = object : WebViewClient() {

                // The presenter is told about the new URL before the default handling runs.
                override fun onPageStarted(view: WebView, urls: String, favicon: Bitmap?) {
                    mPresenter?.onPageStarted(urls)
                    super.onPageStarted(view, urls, favicon)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String
                ): Boolean {
                    // The presenter decides whether a URL is intercepted; with no presenter this
                    // returns false, so the web view loads the URL itself.
                    return mPresenter?.shouldOverrideUrlLoading(url) ?: false
                }

                // The default handling runs first, then the presenter is told the page finished.
                override fun onPageFinished(view: WebView, urls: String) {
                    super.onPageFinished(view, urls)
                    mPresenter?.onPageFinished(urls)
                }

                @TargetApi(Build.VERSION_CODES.KITKAT)
                override fun onReceivedSslError(
                    view: WebView,
                    handler: SslErrorHandler,
                    error: SslError
                ) {
                    // Any SSL error cancels the load; the page is not shown.
                    handler.cancel()
                }
            }
        }
    }

    /**
     * Any touch anywhere hides the first-run guide and notifies the presenter before the event is
     * dispatched normally, so the touch still reaches the page.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val id_activity_new_web_guide_layout = findViewById<RelativeLayout>(R.id.id_activity_new_web_guide_layout)
        id_activity_new_web_guide_layout?.let {
            if (id_activity_new_web_guide_layout.visibility == View.VISIBLE)
            findViewById<RelativeLayout>(R.id.id_activity_new_web_guide_layout).visibility = View.GONE
        }
        mPresenter?.dispatchTouchEvent()
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Set true by showCoinsDialog and cleared by the read-coins dialog's click; finish() reads it.
     */
    private var isAdds = false//是否看满或返回
    /**
     * The back key steps back through the web view history and consumes the event; with no history
     * it falls to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // Writes the web view's back state to standard output on every key press, not only for
        // back.
        println("id_webview?.canGoBack():" + findViewById<ScrollWebView>(R.id.webview)?.canGoBack())
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (findViewById<ScrollWebView>(R.id.webview) != null && findViewById<ScrollWebView>(R.id.webview)?.canGoBack() == true) {
                findViewById<ScrollWebView>(R.id.webview)?.goBack()//返回上个页面

                return true
            } else {
                return super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * With isAdds false the page stays open and a sign-out dialog is shown instead; both finish
     * callers in this class (title bar back and close) go through this check.
     */
    override fun finish() {
        if (isAdds)
            super.finish()
        else
            CenterDialog.showSignOutDialog(this@NewWebActivity, this@NewWebActivity)
    }

    /**
     * This activity is passed to the sign-out dialog as its second argument; this handler calls
     * super.finish() directly, so it closes the page without the isAdds check.
     */
    override fun onClick(v: View?) {
        super.finish()
    }

    /**
     * The coins dialog is dismissed and the web view hidden; the web view itself is not destroyed
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (coinsDialog != null) {
            coinsDialog?.dismiss() // dialog取消显示
        }
        val id_webview = findViewById<ScrollWebView>(R.id.webview)
        id_webview?.let {

            if (findViewById<ScrollWebView>(R.id.webview) != null) {
                findViewById<ScrollWebView>(R.id.webview)?.visibility = (View.GONE)
            }
        }

    }

    /**
     * Each resume calls a page-side onResume() JavaScript function in the current page; if the
     * page defines none, the call has no effect on the page.
     */
    override fun onResume() {
        super.onResume()
        if (findViewById<ScrollWebView>(R.id.webview) != null) {
            findViewById<ScrollWebView>(R.id.webview)?.loadUrl("javascript:onResume()")
        }
        // Paired with MobclickAgent.onPause in onPause so the analytics library can track time
        // spent on this screen.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
}
