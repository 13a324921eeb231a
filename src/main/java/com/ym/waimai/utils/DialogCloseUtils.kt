/*
 * Shows the text view in place of the image, sets it to 3, and starts a 3000 ms timer with a 1000
 * ms interval.
 */
package com.ym.waimai.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ym.modulecommon.AppliContext

object DialogCloseUtils {
    fun setTimes(
        tv: TextView,
        iv: ImageView
    ){
        tv.visibility = View.VISIBLE
        iv.visibility = View.GONE
        // The initial "3" equals 3000 ms divided by the 1000 ms interval.
        tv.text = "3"
        LJButtonCountTimer(
            AppliContext.get(),
            3000L, 1000L,tv,iv
        ).start()
    }
}
