/*
 * Builds the app's centre popups, each the same way: a Dialog on a theme style, a layout from
 * showBottomDialog, text filled in from the arguments, click classes that hold the dialog (and
 * often the caller's listener), then show(). Most dialogs take a caller's listener and pass it to
 * their click classes instead of acting on the choice themselves. As a singleton object it also
 * holds state shared across screens: the view to share, a share-result listener that toasts the
 * outcome, and a helper that snapshots a view into a bitmap.
 */
package com.ym.waimai.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.ym.admodule.config.AdManager
import com.ym.admodule.config.ZXADSizeConfig
import com.ym.library.ADConfig
import com.ym.library.utils.PhoneUtils
import com.ym.library.utils.Utils
import com.ym.modulecommon.AppliContext
import com.ym.modulecommon.base.BaseDialog
import com.ym.modulecommon.base.NoDoubleClickListener
import com.ym.waimai.R
import com.ym.waimai.module.AnswerEntity

/**
 * The app's own dialogs.
 */
object CenterDialog : BaseDialog() {

    /** The invite picture to share; it sits in a RelativeLayout. */
    var id_rl_share_image: View? = null

    /** Tells how a share ended. */
    val shareListener: UMShareListener = object : UMShareListener {
        // Only the three outcomes toast. AppliContext.get() is used instead of an activity because
        // this listener belongs to the singleton and not to one screen.
        override fun onStart(media: SHARE_MEDIA?) {}
        override fun onResult(media: SHARE_MEDIA?) {
            Toast.makeText(AppliContext.get(), "分享成功", Toast.LENGTH_SHORT).show()
        }
        override fun onError(media: SHARE_MEDIA?, t: Throwable?) {
            Toast.makeText(AppliContext.get(), "分享失败", Toast.LENGTH_SHORT).show()
        }
        override fun onCancel(media: SHARE_MEDIA?) {
            Toast.makeText(AppliContext.get(), "分享取消", Toast.LENGTH_SHORT).show()
        }
    }

    /** Draws v as it stands into a bitmap; null while it has no size. */
    fun loadBitmapFromView(v: View): Bitmap? {
        // A view that has not been laid out has zero width or height, and Bitmap.createBitmap
        // throws on a zero size, so null is returned; call this after layout.
        if (v.width <= 0 || v.height <= 0) return null
        // ARGB_8888 takes four bytes a pixel: a 1080 x 1920 view needs 8,294,400 bytes, about 8.3
        // MB.
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bitmap))
        return bitmap
    }

    /** 答错弹窗: the close icon and the button both dismiss it and go on through the listener. */
    fun showEvenErrorDialog(activity: Activity, onClickListener: NoDoubleClickListener) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        // Every dialog in this object calls showBottomDialog with 0 and Gravity.CENTER and finds
        // its children in the View it returns.
        val view = showBottomDialog(R.layout.dialog_even_error, activity, dialog, 0, Gravity.CENTER)
        view.findViewById<View>(R.id.iv_close).setOnClickListener(CenterDialogEvenErrorCloseClick(dialog, onClickListener))
        view.findViewById<View>(R.id.tv_continue).setOnClickListener(CenterDialogEvenErrorContinueClick(onClickListener, dialog))
        // Back and outside taps do nothing, so the close icon and the button are the only ways
        // out.
        dialog.setCancelable(false)
        dialog.show()
    }

    /** 答对弹窗: shows the reward of the answer. */
    fun showEvenRightDialog(activity: Activity, result: AnswerEntity, onClickListener: NoDoubleClickListener) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_even_right, activity, dialog, 0, Gravity.CENTER)
        // A null cent shows as "+元" and a null allWithRight as 0, so a partial AnswerEntity still
        // renders; cent "0.3" gives "+0.3元".
        view.findViewById<TextView>(R.id.tv_cent).text = "+" + (result.cent ?: "") + "元"
        view.findViewById<TextView>(R.id.tv_all_right).text = "已连续答对" + (result.allWithRight ?: 0) + "题"
        // A missing multipleReward leaves the text empty instead of showing "null".
        view.findViewById<TextView>(R.id.tv_multiple).text = result.multipleReward?.text ?: ""
        view.findViewById<View>(R.id.iv_close).setOnClickListener(CenterDialogEvenRightCloseClick(dialog, onClickListener))
        view.findViewById<View>(R.id.tv_continue).setOnClickListener(CenterDialogEvenRightContinueClick(onClickListener, dialog))
        dialog.setCancelable(false)
        dialog.show()
    }

    /** 红包规则 */
    fun showRedRuleDialog(activity: Activity) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_red_rule, activity, dialog, 0, Gravity.CENTER)
        // Icon and button share one dismiss class and pass nothing back; setCancelable is not
        // called, so back also closes it.
        view.findViewById<View>(R.id.iv_close).setOnClickListener(RedRuleDismissClick(dialog))
        view.findViewById<View>(R.id.tv_i_know).setOnClickListener(RedRuleDismissClick(dialog))
        dialog.show()
    }

    /** 任务转盘: the centre button spins the wheel to the server's prize for taskId; the prize's button goes to l. */
    fun showTurntableDialog(activity: Activity, taskId: Int, l: View.OnClickListener) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_task_turntable, activity, dialog, 0, Gravity.CENTER)
        // The centre image goes to TurntableClickListener with taskId, the dialog, the activity
        // and l. That listener holds the same dialog, activity and listener that
        // TurntableSuccessCallback.Request carries.
        val ivTurnCenter = view.findViewById<ImageView>(R.id.iv_turn_center)
        view.findViewById<View>(R.id.iv_start).setOnClickListener(TurntableClickListener(taskId, dialog, activity, l, ivTurnCenter))
        view.findViewById<View>(R.id.iv_close).setOnClickListener(TurntableDismissClick(dialog))
        // TurntableDismissListener is passed without being constructed, so one instance serves
        // every turntable dialog and holds nothing of this one.
        dialog.setOnDismissListener(TurntableDismissListener)
        dialog.setCancelable(false)
        dialog.show()
    }

    /** 梦想: its button opens the dream page through l. */
    fun showDreamDialog(activity: Activity, l: View.OnClickListener) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_dream, activity, dialog, 0, Gravity.CENTER)
        view.findViewById<View>(R.id.iv_close).setOnClickListener(CenterDialogDreamDismissClick(dialog))
        // The ok button gets both the dialog and l; the close icon gets only the dialog.
        view.findViewById<View>(R.id.iv_ok).setOnClickListener(CenterDialogDreamOkClick(dialog, l))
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
        // money is shown as given, with no formatting or unit added here.
        view.findViewById<TextView>(R.id.tv_money).text = money
        // Here the close icon's handler is also given l, as in showPigGiftDialog, while the dream
        // and card dialogs give theirs only the dialog.
        view.findViewById<View>(R.id.iv_close).setOnClickListener(CenterDialogChangeDialogCloseClick(dialog, l))
        view.findViewById<View>(R.id.iv_ok).setOnClickListener(CenterDialogChangeDialogOkClick(dialog, l))
        dialog.setOnDismissListener(CenterDialogChangeDialogDismiss)
        dialog.setCancelable(false)
        dialog.show()
    }

    /** 猪猪币礼包: a coin prize of the turntable. */
    fun showPigGiftDialog(activity: Activity, coins: String, l: View.OnClickListener) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_pig_gift, activity, dialog, 0, Gravity.CENTER)
        view.findViewById<TextView>(R.id.tv_coins).text = coins
        view.findViewById<View>(R.id.iv_close).setOnClickListener(PigGiftCloseClickWrapper(dialog, l))
        view.findViewById<View>(R.id.iv_ok).setOnClickListener(PigGiftOkClickWrapper(dialog, l))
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
        // Built like showRedRuleDialog but also sets a dismiss listener.
        dialog.setOnDismissListener(RewardRuleOnDismiss)
        dialog.show()
    }

    /**
     * 首页样式1: type 0 the turntable's prize (s1), 3 the coins gained, 6 the turntable's rules. The button
     * goes to l and closes; the close icon acts on s1 (see CenterDialogHomeStyleCloseClick).
     */
    fun showHomeDialogStyle1(activity: Activity?, type: Int, l: View.OnClickListener, coins: Int, s1: String, s2: String) {
        // With a null activity nothing is built or shown, and l is never called.
        if (activity == null) return
        // Uses the 75 theme, as showDialoggetPuzzle does; the other dialogs use the plain theme.
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme75)
        val view = showBottomDialog(R.layout.dialog_home_style1, activity, dialog, 0, Gravity.CENTER)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val ivOk = view.findViewById<View>(R.id.iv_ok)
        // A type other than 0, 3 or 6 leaves the title, text and button unset but still shows the
        // dialog. Types 0 and 3 differ only in their text: coins 50 gives "+50猪猪币".
        when (type) {
            0 -> {
                tvTitle.setText(R.string.game_congratulations)
                tvContent.text = s1
                ivOk.setOnClickListener(HomeDialogStyle1ClickGuard(l, dialog))
            }
            3 -> {
                tvTitle.setText(R.string.game_congratulations)
                tvContent.text = "+" + coins + "猪猪币"
                ivOk.setOnClickListener(HomeDialogStyle1ClickGuard(l, dialog))
            }
            6 -> {
                tvTitle.setText(R.string.game_turntable_rule_title)
                tvContent.setText(R.string.game_turntable_rule_text)
                // For the rules view the button only dismisses; l is not given to it.
                ivOk.setOnClickListener(HomeDialogStyle1DismissClick(dialog))
            }
        }
        // The close icon is wired for every type and gets s1, so its handler sees the prize text
        // even for type 3 or 6.
        view.findViewById<View>(R.id.iv_close).setOnClickListener(CenterDialogHomeStyleCloseClick(dialog, s1, activity, l))
        // The width is Utils.px2dip of the screen width less 36 and the height is 244. If px2dip
        // returns 360, the ad is 324 by 244, loaded into fl_ad.
        AdManager.showFeedAd(ADConfig.AD_COMMOM_BIGIMAGE, "home_style1_bigimg", ZXADSizeConfig(Utils.px2dip(PhoneUtils.getScreenWidth(activity)) - 36, 244), activity, view.findViewById<FrameLayout>(R.id.fl_ad))
        // view.post holds the loader until the view is attached, which happens only at dialog.show
        // below, so the loader runs after the window is up.
        view.post(HomeDialogStyle1AdLoader(activity))
        dialog.setOnDismissListener(CenterDialogHomeStyleDismiss)
        dialog.setCancelable(false)
        dialog.show()
    }

    /** 活动说明 of the puzzle. */
    fun showActivityDesc(activity: Activity) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_activity_desc, activity, dialog, 0, Gravity.CENTER)
        view.findViewById<View>(R.id.iv_close).setOnClickListener(CenterDialogActivityDescDismissClick(dialog))
        view.findViewById<View>(R.id.tv_i_know).setOnClickListener(CenterDialogActivityDescDismissClick(dialog))
        dialog.show()
    }

    /** 拼图卡片不足: diffCardsNum cards are missing; the button closes and goes to l, which plays the video. */
    fun showDialoggetPuzzle(activity: Activity, diffCardsNum: Int, l: View.OnClickListener) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme75)
        val view = showBottomDialog(R.layout.dialog_get_puzzle, activity, dialog, 0, Gravity.CENTER)
        // diffCardsNum is inserted as is: 3 gives "还差3张卡片即可完成拼图".
        view.findViewById<TextView>(R.id.tv_content).text = "还差" + diffCardsNum + "张卡片即可完成拼图"
        // The close icon and the cancel button get only the dialog; only the ok button receives l.
        view.findViewById<View>(R.id.iv_close).setOnClickListener(CenterDialogPuzzleCloseClick(dialog))
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener(CenterDialogPuzzleCancelClick(dialog))
        view.findViewById<View>(R.id.iv_ok).setOnClickListener(CenterDialogPuzzleOkClick(dialog, l))
        dialog.show()
    }
}
