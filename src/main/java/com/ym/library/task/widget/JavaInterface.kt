package com.ym.library.task.widget

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView

/**
 * The bridge the H5 pages call; each page adds its own calls in a subclass.
 */
open class JavaInterface(val context: Activity, val webView: WebView) {

    /**
     * WebView calls this on its own binder thread. finish is therefore posted to the UI thread.
     */
    @JavascriptInterface
    fun closePage() {
        context.runOnUiThread { context.finish() }
    }
}
