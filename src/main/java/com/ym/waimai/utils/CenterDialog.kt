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

/**
 * The app's own dialogs.
 */
object CenterDialog : BaseDialog() {

    /** 答错弹窗: the close icon and the button both dismiss it and go on through the listener. */
    fun showEvenErrorDialog(activity: Activity, onClickListener: NoDoubleClickListener) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_even_error, activity, dialog, 0, Gravity.CENTER)
        view.findViewById<View>(R.id.iv_close).setOnClickListener(CenterDialogEvenErrorClick1(dialog, onClickListener))
        view.findViewById<View>(R.id.tv_continue).setOnClickListener(CenterDialogEvenErrorClick2(onClickListener, dialog))
        dialog.setCancelable(false)
        dialog.show()
    }

    /** 答对弹窗: shows the reward of the answer. */
    fun showEvenRightDialog(activity: Activity, result: AnswerEntity, onClickListener: NoDoubleClickListener) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_even_right, activity, dialog, 0, Gravity.CENTER)
        view.findViewById<TextView>(R.id.tv_cent).text = "+" + (result.cent ?: "") + "元"
        view.findViewById<TextView>(R.id.tv_all_right).text = "已连续答对" + (result.allWithRight ?: 0) + "题"
        view.findViewById<TextView>(R.id.tv_multiple).text = result.multipleReward?.text ?: ""
        view.findViewById<View>(R.id.iv_close).setOnClickListener(CenterDialogEvenRightClick1(dialog, onClickListener))
        view.findViewById<View>(R.id.tv_continue).setOnClickListener(CenterDialogEvenRightClick2(onClickListener, dialog))
        dialog.setCancelable(false)
        dialog.show()
    }

    /** 红包规则 */
    fun showRedRuleDialog(activity: Activity) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_red_rule, activity, dialog, 0, Gravity.CENTER)
        view.findViewById<View>(R.id.iv_close).setOnClickListener(RedRuleDismissClick(dialog))
        view.findViewById<View>(R.id.tv_i_know).setOnClickListener(RedRuleDismissClick(dialog))
        dialog.show()
    }

    /** 排行榜规则 */
    fun showRewardRule(activity: Activity) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_reward_rule, activity, dialog, 0, Gravity.CENTER)
        view.findViewById<View>(R.id.iv_close).setOnClickListener(RewardRuleDismissClick(dialog))
        view.findViewById<View>(R.id.tv_i_know).setOnClickListener(RewardRuleDismissClick(dialog))
        dialog.setOnDismissListener(RewardRuleOnDismiss)
        dialog.show()
    }
}
