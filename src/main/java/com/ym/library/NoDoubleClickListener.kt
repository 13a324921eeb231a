/*
 * Passes a click to onNoDoubleClick only if more than 1.5 seconds of elapsed realtime have passed
 * since the last accepted click.
 */
package com.ym.library

import android.os.SystemClock
import android.view.View

abstract class NoDoubleClickListener : View.OnClickListener {
    private var lastClickTime: Long = 0
    private val MIN_CLICK_DELAY_TIME = 1500L

    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // The time is a monotonic clock, so wall-clock changes cannot block clicks. A click at
        // exactly 1500 ms is still dropped.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            onNoDoubleClick(v)
        }
    }

    abstract fun onNoDoubleClick(view: View)

}
