/*
 * Sets up a dialog as a full-screen-width window placed by the given gravity. It puts the inflated
 * layout in as content and returns that view, so callers can bind widgets before they show the
 * dialog.
 */
package com.ym.modulecommon.base

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.ym.modulecommon.AppliContext
import com.ym.library.utils.PhoneUtils

open class BaseDialog{

    fun showBottomDialog(
        layout: Int,
        activity: Context,
        dialog: Dialog,
        animation: Int,
        gravity: Int
    ): View {
        val view = View.inflate(activity, layout, null)
        dialog.setContentView(view)
        val dialogWindow = dialog.window

        dialogWindow?.setGravity(gravity)
        dialogWindow?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )           //设置窗体大小
        val lp = dialogWindow?.attributes
        dialogWindow?.decorView?.setPadding(0, 0, 0, 0)
        lp?.width = PhoneUtils.getScreenWidth(AppliContext.get())
        // Only TOP gravity sets the height to the screen height. Other gravities keep the
        // MATCH_PARENT height set above.
        if (gravity == Gravity.TOP) {                                                                           //如果是顶部弹出
            lp?.height = PhoneUtils.getScreenHeight(AppliContext.get())
        }
        dialogWindow?.attributes = lp
        // An animation resource of 0 or less means no window animation is applied.
        if (animation > 0) {
            dialogWindow?.setWindowAnimations(animation)
        }
        return view
    }

}
