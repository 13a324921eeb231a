package com.ym.library.task.widget

import android.webkit.WebChromeClient

/**
 * The pages' chrome client; the pages override onProgressChanged for their progress bar.
 */
open class MyWebChromeClient : WebChromeClient()
