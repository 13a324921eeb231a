package com.ym.waimai.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * A horizontal strip that, once moveView is called, scrolls its content slowly and starts over at the end.
 */
class SmoothScroolView(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {
    private val step = object : Runnable {
        override fun run() {
            // The range is content width minus view width. At zero or below nothing scrolls, yet
            // the loop keeps posting.
            val max = (getChildAt(0)?.width ?: 0) - width
            if (max > 0) scrollTo(if (scrollX >= max) 0 else scrollX + 1, 0)
            // One pixel every 30 ms, roughly 33 px per second.
            postDelayed(this, 30)
        }
    }

    fun moveView() {
        // Removing the pending step first keeps repeated calls from running two loops at double
        // speed.
        removeCallbacks(step)
        post(step)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(step)
        super.onDetachedFromWindow()
    }
}
