/*
 * A click listener that passes a click on to onNoDoubleClick only when more than 2000 ms of
 * elapsed realtime have passed since the last accepted click.
 */
package com.ym.modulecommon.base

import android.os.SystemClock
import android.view.View

abstract class NoDoubleClickListener : View.OnClickListener {
    private val MIN_CLICK_DELAY_TIME: Long = 2000

    private var lastClickTime: Long = 0
    abstract fun onNoDoubleClick(view:View?)

    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            onNoDoubleClick(v)
        }
    }
}
