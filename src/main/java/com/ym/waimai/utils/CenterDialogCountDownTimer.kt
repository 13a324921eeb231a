/*
 * Counts down and writes the time left into an optional text view as hours, minutes and seconds,
 * each padded to two digits. The type picks the text prefix on each tick and the end state: types
 * 0 and 1 hide the view, type 2 shows zeros, and other types never update the text. On finish it
 * cancels the timer held in the shared reference and sets it to null, so holders of that reference
 * see no running timer.
 */
package com.ym.waimai.utils

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

import kotlin.jvm.internal.Ref

class CenterDialogCountDownTimer(private val type: Int, private val textView: TextView?, private val countDownTimer: Ref.ObjectRef<CountDownTimer?>, private val time: Long, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval)  {
    override fun onTick(millisUntilFinished: Long) {
        val day = 24 * 60 * 60 * 1000
        val hour = 60 * 60 * 1000
        val minute = 60 * 1000
        // Whole days are dropped first, so hours stay within 0 to 23: 90,061,000 ms (1 day, 1 h, 1
        // min, 1 s) shows 01:01:01.
        var remain = (millisUntilFinished - millisUntilFinished / day * day)
        val hours = remain / hour
        remain -= hours * hour
        val minutes = remain / minute
        remain -= (minutes * minute)
        val seconds = remain / 1000
        var hourResult = hours.toString()
        if (hourResult.length<2){
            hourResult = "0$hourResult"
        }
        var minuteResult = minutes.toString()
        if (minuteResult.length<2){
            minuteResult = "0$minuteResult"
        }
        var secondResult = seconds.toString()
        if (secondResult.length<2){
            secondResult = "0$secondResult"
        }

        when(type){
            1 -> {
                textView?.text = "剩余$hourResult:$minuteResult:$secondResult"
            }
            2 -> {
                textView?.text = "剩余$hourResult:$minuteResult:$secondResult"
            }
            0 -> {
                textView?.text = "离本场结束还有$hourResult:$minuteResult:$secondResult"
            }
        }
    }
    override fun onFinish() {
        countDownTimer.element?.cancel()
        countDownTimer.element = null
        if (type==0 || type==1){
            textView?.visibility = View.GONE
        }else if (type==2){
            textView?.text = "剩余00:00:00"
        }
    }
}
