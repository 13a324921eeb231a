package com.ym.waimai.utils

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ym.modulecommon.base.BaseDialog
import com.ym.modulecommon.base.NoDoubleClickListener
import com.ym.waimai.R
import com.ym.waimai.module.AnswerEntity

object CenterDialog : BaseDialog() {

    /** Right answer: the reward won; the close icon and the next button both hand the tap on. */
    fun showEvenRightDialog(activity: Activity, result: AnswerEntity, onClickListener: NoDoubleClickListener) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_even_right, activity, dialog, 0, Gravity.CENTER)
        view.findViewById<TextView>(R.id.tv_cent).text = "+" + result.cent + "元"
        view.findViewById<View>(R.id.iv_close).setOnClickListener(CenterDialogEvenRightClick1(dialog, onClickListener))
        view.findViewById<View>(R.id.tv_next).setOnClickListener(CenterDialogEvenRightClick2(onClickListener, dialog))
        dialog.setCancelable(false)
        dialog.show()
    }

    fun showEvenErrorDialog(activity: Activity, onClickListener: NoDoubleClickListener) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_even_error, activity, dialog, 0, Gravity.CENTER)
        view.findViewById<View>(R.id.iv_close).setOnClickListener(CenterDialogEvenErrorClick1(dialog, onClickListener))
        view.findViewById<View>(R.id.tv_next).setOnClickListener(CenterDialogEvenErrorClick2(onClickListener, dialog))
        dialog.setCancelable(false)
        dialog.show()
    }

    fun showRedRuleDialog(activity: Activity) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_red_rule, activity, dialog, 0, Gravity.CENTER)
        view.findViewById<View>(R.id.iv_close).setOnClickListener(RedRuleDismissClick(dialog))
        dialog.show()
    }
}
