/*
 * Declares the presenter and view pair for a web page that loads a task URL, counts reading time
 * and reports coin rewards. The presenter receives WebView callbacks and user gestures. The view
 * only exposes setters for the title, the close button, three prompt layouts (timer, top, bottom)
 * with their progress bars, and a coins dialog. The presenter passes View.VISIBLE or View.GONE to
 * the visibility parameters.
 */
package com.ym.library.task.activity.contract

import com.ym.library.task.activity.presenter.NewWebPresenter

class NewWebContract {
    interface Presenter {
        fun getHomeUrl(): String?
        fun nextUrl()
        fun shouldOverrideUrlLoading(url: String): Boolean
        fun onDownloadStart(url: String?)
        fun onPageStarted(newUrl: String)
        fun onPageFinished(url: String)
        fun dispatchTouchEvent()
        fun onScrollChanged()
        fun savePic(path: String)
    }

    interface View {
        fun setCurrentNum(num: Int, title: String)
        fun setCloseVisibility(visibility: Int)
        fun setTitle(title: String)
        fun setTitleEnabled(visibility: Int)
        /**
         * The presenter registers the bridge under "android" or "novel", depending on sid.
         */
        fun addJavascriptInterface(javaScriptInterface: NewWebPresenter.NewWebJavaScriptInterface, name: String)
        fun loadUrl(url: String)
        fun closePage()
        fun setTimerDesc(desc: String)
        fun setTopDesc(desc: String)
        fun setBottomDesc(desc: String)
        fun setTopDescVisibity(visibility: Int)
        fun setBottomVisibity(visibility: Int)
        fun setTimerLayoutVisibility(visibility: Int)
        fun setBottomMaxProgress(progress: Int)
        fun setTimerMaxProgress(max: Int)
        fun updateTimerProgress(progress: Int)
        fun updateBottomProgress(progress: Int)
        fun setBottomProgressVisibity(visibility: Int)
        fun showCoinsDialog(coins: Int, value: String)
    }
}
