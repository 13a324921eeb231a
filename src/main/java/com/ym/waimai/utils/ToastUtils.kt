/*
 * Builds centered, short custom toasts from three layouts. Each public method inflates its layout
 * with the application context and writes text into the toast_tv view. It then hands the view to
 * showToast, which configures and shows the Toast.
 */
package com.ym.waimai.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.ym.modulecommon.AppliContext
import com.ym.waimai.R

object ToastUtils {

    fun showTextToast(s: String){
        val context = AppliContext.get()
        // A null root drops any layout params declared on the layout's root, which is acceptable
        // because the view becomes the toast's own view.
        val view = LayoutInflater.from(context).inflate(R.layout.toast_text_layout, null)
        val textView = view.findViewById<View>(R.id.toast_tv) as TextView
        textView.text = s
        showToast(context, view)
    }

    fun showVideoCoin(s: String){
        val context = AppliContext.get()
        val view = LayoutInflater.from(context).inflate(R.layout.toast_img_layout, null)
        val textView = view.findViewById<View>(R.id.toast_tv) as TextView
        // The amount s goes between a fixed prefix and a fixed suffix, with no separators added.
        textView.text = "获得翻倍奖励+$s" + "猪猪币"
        showToast(context, view)
    }

    fun showRedpack(s: String){
        val context = AppliContext.get()
        val view = LayoutInflater.from(context).inflate(R.layout.toast_redpack_layout, null)
        val textView = view.findViewById<TextView>(R.id.toast_tv)
        // The string resource comes first and s is appended directly after it.
        textView.text = context.getString(R.string.game_redpack_toast) + s
        showToast(context, view)
    }

    /**
     * CENTER with zero offsets places the toast mid-screen; the custom view replaces the default
     * toast layout.
     */
    private fun showToast(context: Context, view: View) {
        val toast = Toast(context)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = view
        toast.show()
    }
}
