/*
 * Passes every scroll change to the listener, then at most one edge event. The top is reported
 * when scrollY is 0; otherwise the end is reported when the scaled content bottom is within 1 px
 * of the view's bottom.
 */
package com.ym.library.task.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView that tells its listener each scroll, and when the page reaches its top or its end.
 */
class ScrollWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    private var mListener: OnScrollChangeListener? = null
    private var delay = 0

    fun setDelay(delay: Int) {
        this.delay = delay
    }

    fun setOnScrollChangeListener(listener: OnScrollChangeListener?) {
        mListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Without a listener, only the WebView's own handling runs.
        val listener = mListener ?: return
        listener.onScrollChanged(l, t, oldl, oldt)
        // Example: contentHeight 1000 at scale 2.0 is 2000 px; with height 800 and scrollY 1200
        // the gap is 0, so onPageEnd fires.
        if (scrollY == 0) listener.onPageTop(l, t, oldl, oldt)
        else if (contentHeight * scale - (height + scrollY) <= 1) listener.onPageEnd(l, t, oldl, oldt)
    }

    interface OnScrollChangeListener {
        fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int)
        fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int)
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }
}
