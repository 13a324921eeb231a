package com.ym.waimai.utils

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.ImageView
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

    /** 任务转盘: the centre button spins the wheel to the server's prize for taskId; the prize's button goes to l. */
    fun showTurntableDialog(activity: Activity, taskId: Int, l: View.OnClickListener) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_task_turntable, activity, dialog, 0, Gravity.CENTER)
        val ivTurnCenter = view.findViewById<ImageView>(R.id.iv_turn_center)
        view.findViewById<View>(R.id.iv_start).setOnClickListener(TurntableClickListener(taskId, dialog, activity, l, ivTurnCenter))
        view.findViewById<View>(R.id.iv_close).setOnClickListener(TurntableDismissClick(dialog))
        dialog.setOnDismissListener(TurntableDismissListener)
        dialog.setCancelable(false)
        dialog.show()
    }

    /** 梦想: its button opens the dream page through l. */
    fun showDreamDialog(activity: Activity, l: View.OnClickListener) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_dream, activity, dialog, 0, Gravity.CENTER)
        view.findViewById<View>(R.id.iv_close).setOnClickListener(CenterDialogDreamDismissClick1(dialog))
        view.findViewById<View>(R.id.iv_ok).setOnClickListener(CenterDialogDreamClick2(dialog, l))
        dialog.setOnDismissListener(CenterDialogDreamDismiss)
        dialog.show()
    }

    /** 刮卡片: its button opens the card page through l. */
    fun showPigCardDialog(activity: Activity, l: View.OnClickListener) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_pig_card, activity, dialog, 0, Gravity.CENTER)
        view.findViewById<View>(R.id.iv_close).setOnClickListener(PigCardDismissClick(dialog))
        view.findViewById<View>(R.id.iv_ok).setOnClickListener(PigCardClickWrapper(dialog, l))
        dialog.setOnDismissListener(PigCardOnDismiss)
        dialog.show()
    }

    /** 兑换: a cash prize of the turntable. */
    fun showChangeDialog(activity: Activity, money: String, l: View.OnClickListener) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_change, activity, dialog, 0, Gravity.CENTER)
        view.findViewById<TextView>(R.id.tv_money).text = money
        view.findViewById<View>(R.id.iv_close).setOnClickListener(CenterDialogChangeDialogClick1(dialog, l))
        view.findViewById<View>(R.id.iv_ok).setOnClickListener(CenterDialogChangeDialogClick2(dialog, l))
        dialog.setOnDismissListener(CenterDialogChangeDialogDismiss)
        dialog.setCancelable(false)
        dialog.show()
    }

    /** 猪猪币礼包: a coin prize of the turntable. */
    fun showPigGiftDialog(activity: Activity, coins: String, l: View.OnClickListener) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_pig_gift, activity, dialog, 0, Gravity.CENTER)
        view.findViewById<TextView>(R.id.tv_coins).text = coins
        view.findViewById<View>(R.id.iv_close).setOnClickListener(PigGiftClickWrapperOne(dialog, l))
        view.findViewById<View>(R.id.iv_ok).setOnClickListener(PigGiftClickWrapperTwo(dialog, l))
        dialog.setOnDismissListener(PigGiftOnDismiss)
        dialog.setCancelable(false)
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
