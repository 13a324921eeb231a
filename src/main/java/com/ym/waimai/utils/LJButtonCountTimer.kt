package com.ym.waimai.utils

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Shows the seconds left in tv on each tick; at the end tv goes and iv (the close icon) shows.
 */
class LJButtonCountTimer(
    private val context: Context,
    millisInFuture: Long,
    countDownInterval: Long,
    private val tv: TextView,
    private val iv: ImageView
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        // Rounds up to whole seconds, so 4200 ms shows 5. Every value from 1 to 1000 ms shows 1,
        // never 0.
        tv.text = ((millisUntilFinished + 999) / 1000).toString()
    }

    override fun onFinish() {
        tv.visibility = View.GONE
        iv.visibility = View.VISIBLE
    }
}
