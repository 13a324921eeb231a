/*
 * Builds and shows centered modal dialogs: privacy consent, version update, missing permissions,
 * rules, sign-out confirmation and coin rewards. Most methods create a fresh Dialog with a style
 * resource, get its content view from the inherited showBottomDialog with Gravity.CENTER, wire
 * button listeners and then call show. Caller listeners run only when their buttons are tapped,
 * and several handlers also finish the host activity. Shared state is limited to flags in
 * Constant, a cancel date saved through SettingPreference, and the coinsDialog field.
 */
package com.ym.library.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ym.library.AdCallback
import com.ym.library.Constant
import com.ym.library.R
import com.ym.library.net.NetUrlConfig
import com.ym.modulecommon.base.BaseDialog

object CenterDialog : BaseDialog() {

    /**
     * Shows the consent dialog, where both texts carry tappable 用户协议 and 隐私政策 links that open H5
     * pages through JumpUtils. Agreeing dismisses and then calls agreelistener if it is non-null.
     */
    fun showPrivacyProtocol(activity: Activity, disagreelistener: View.OnClickListener, agreelistener: View.OnClickListener?) {
        val theme = R.style.UpdateVersionCompatDialogTheme
        val dialog = Dialog(activity, theme)
        val view = showBottomDialog(R.layout.dialog_privacy_protocol_view, activity, dialog, 0, Gravity.CENTER)

        val contentTxt = view.findViewById<TextView>(R.id.id_dialog_privacy_protocol_content)
        val descTxt = view.findViewById<TextView>(R.id.id_dialog_privacy_protocol_desc)
        val cancelBtn = view.findViewById<TextView>(R.id.cancel_button)
        // Finishes the activity without dismissing the dialog or calling disagreelistener.
        cancelBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                activity.finish()
            }
        })

        // The same span instances are attached to both spannables below, so both links open the
        // same page.
        val agreementSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                JumpUtils.h5Jump("隐私政策", NetUrlConfig.H5.WEB_URL_PRIVACY, true)
            }
        }
        val userSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                JumpUtils.h5Jump("用户协议", NetUrlConfig.H5.WEB_URL_USER, true)
            }
        }

        // The span offsets below are hard-coded to this exact text; any change to the wording
        // needs them recounted.
        val desc = "您点击“同意”，即表示您阅读并同意更新后的《用户协议》和《隐私政策》"

        //协议部分颜色处理
        val descSp = SpannableStringBuilder(desc)
        // Offsets 22 to 26 cover the four characters 用户协议 between the brackets at 21 and 26.
        descSp.setSpan(userSpan, 22, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The text has 34 characters, so length - 1 is 33: the link spans 29 to 33, which is 隐私政策,
        // and leaves out the closing bracket.
        descSp.setSpan(agreementSpan, 29, descSp.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Colour 21 to 27 includes both brackets of 《用户协议》, while the second colour starts at 29
        // and skips the 《 at 28.
        descSp.setSpan(ForegroundColorSpan(Color.parseColor("#44a1ff")), 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        descSp.setSpan(ForegroundColorSpan(Color.parseColor("#44a1ff")), 29, descSp.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        descTxt.text = descSp
        // Without LinkMovementMethod, taps on a ClickableSpan do not reach its onClick.
        descTxt.movementMethod = LinkMovementMethod.getInstance()

        val content = SpannableStringBuilder("查看完整《用户协议》和《隐私政策》，请您在使用前仔细阅读并了解。")
        // In this text, 4 to 10 covers 《用户协议》 with its brackets, and 12 to 16 covers only 隐私政策.
        content.setSpan(userSpan, 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(agreementSpan, 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(ForegroundColorSpan(Color.parseColor("#44a1ff")), 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(ForegroundColorSpan(Color.parseColor("#44a1ff")), 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The plain intro is appended first. Appending the Spanned content after it keeps the
        // content's spans, shifted along with it.
        contentTxt.append("欢迎使用我要送外卖！为了更好的保护您的隐私和个人信息安全，根据国家相关法律规定和标准更新了")
        contentTxt.append(content)
        contentTxt.movementMethod = LinkMovementMethod.getInstance()

        val okBtn = view.findViewById<TextView>(R.id.privacy_protocol_button)
        // Dismisses before notifying, so agreelistener runs after the dialog has closed.
        okBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog.dismiss()
                if (agreelistener != null) {
                    agreelistener.onClick(view)
                }
            }
        })
        // If this lookup finds the same button as cancelBtn, this listener replaces the one set
        // above, because a View keeps only one click listener.
        val cancelBtnOld = dialog.findViewById<TextView>(R.id.cancel_button)
        cancelBtnOld.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog.dismiss()
                disagreelistener.onClick(view)
            }
        })


        // Outside touches are ignored, but the dialog stays cancelable, so back can close it
        // without calling either listener.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Shows the update dialog in one of two layouts. When isCancel is false the update is forced;
     * when it is true the user may skip it.
     */
    fun showDialogUpdateVersion(activity: Activity?,
                                title: String, desc: String,isCancel:Boolean,isShowLoginDialog:Boolean,
                                listener: View.OnClickListener,
                                adCallback: AdCallback<Int>?) {
        // A null activity returns without showing anything.
        if (activity == null)return
        val theme = R.style.UpdateVersionCompatDialogTheme
        val dialog = Dialog(activity, theme)
        val view = showBottomDialog(R.layout.dialog_update_viersion_new, activity, dialog, 0, Gravity.CENTER)
        val llOne = view.findViewById<LinearLayout>(R.id.iv_one)
        val llTwo = view.findViewById<LinearLayout>(R.id.ll_two)
        // Forced path: shows llTwo with a log-out entry that finishes the activity. Back cannot
        // cancel the dialog.
        if (!isCancel) {
            val llLogOut=view.findViewById<TextView>(R.id.tv_log_out)
            llLogOut.setOnClickListener {
                activity.finish()
            }
            llTwo.visibility= View.VISIBLE
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(false)
            // Only this path records today's date as the cancel date and clears
            // isShowUpdateDialoging on dismiss.
            dialog.setOnDismissListener {
                SettingPreference.setCancelUpdateDate(activity, Utils.getNowDate())
                Constant.Switch.isShowUpdateDialoging = false
                if (isShowLoginDialog) {
                    // Reports 0, 0 to adCallback only when isShowLoginDialog is true. The optional
                    // path never calls it.
                    adCallback?.onResult(0,0)
                }
            }
        } else {
            // Optional path: shows llOne, whose skip button just dismisses. Back cancels, outside
            // touches do not.
            llOne.visibility= View.VISIBLE
            view.findViewById<TextView>(R.id.id_dialog_not_update_version_btn).setOnClickListener { dialog.dismiss() }
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
        }

        val titleTxt = view.findViewById<TextView>(R.id.id_dialog_update_version_title)
        titleTxt.text = title

        val descTxt = view.findViewById<TextView>(R.id.id_dialog_update_version_desc)
        descTxt.text = desc

        val okBtn = view.findViewById<TextView>(R.id.id_dialog_update_version_btn)
        // Both update buttons share the listener, and neither dismisses the dialog here; closing
        // it is left to that listener.
        okBtn.setOnClickListener(listener)
        view.findViewById<TextView>(R.id.tv_current_update).setOnClickListener(listener)
        dialog.show()
    }






    /**
     * Shows a non-cancelable dialog that lists the missing permissions given in title and explains
     * how to grant them.
     */
    fun showPermission(activity: Activity, title: String, quitListener: View.OnClickListener, settingListener: View.OnClickListener) {
        val theme = R.style.UpdateVersionCompatDialogTheme
        val dialog = Dialog(activity, theme)
        val view = showBottomDialog(R.layout.dialog_permissisns, activity, dialog, 0, Gravity.CENTER)
        // Builds the message: a heading, a blank line, title on its own line, then two instruction
        // lines.
        val sb = StringBuilder()
        sb.append("我要送外卖缺少必要权限：")
        sb.append("\n")
        sb.append("\n")
        sb.append(title).append("\n")
        sb.append("请点击\"设置\"-\"权限\"-打开所需权限。")
        sb.append("\n")
        sb.append("最后点击两次后退按钮，即可返回。")
        view.findViewById<TextView>(R.id.tv_info).text = sb.toString()
        // Quit only forwards the click. The dialog stays open unless quitListener closes it or
        // finishes the activity.
        view.findViewById<TextView>(R.id.btn_permission_quit).setOnClickListener { quitListener.onClick(it) }
        view.findViewById<TextView>(R.id.btn_permission_setting).setOnClickListener {
            settingListener.onClick(it)
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(false)
        // With both cancel options off, the settings button is the only handler here that
        // dismisses.
        dialog.setCancelable(false)
        dialog.show()
    }


    /**
     * 显示规则
     */
    fun showRule(activity: Activity) {
        // The close icon and the confirm text both just dismiss. Back and outside touches do
        // nothing.
        val theme = R.style.UpdateVersionCompatDialogTheme
        val dialog = Dialog(activity, theme)
        val view = showBottomDialog(R.layout.dialog_rule, activity, dialog, 0, Gravity.CENTER)
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        view.findViewById<TextView>(R.id.tv_i_know).setOnClickListener { dialog.dismiss() }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * 显示商城规则
     */
    fun showMallRule(activity: Activity) {
        // Same flow as showRule, using the mall rule layout.
        val theme = R.style.UpdateVersionCompatDialogTheme
        val dialog = Dialog(activity, theme)
        val view = showBottomDialog(R.layout.dialog_mall_rule, activity, dialog, 0, Gravity.CENTER)
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        view.findViewById<TextView>(R.id.tv_i_know).setOnClickListener { dialog.dismiss() }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }


    fun showSignOutDialog(activity: Activity, callBack: View.OnClickListener) {
        // Sets the global flag before the dialog is built. This method never resets it.
        Constant.isDialogActivity = 1
        val theme = R.style.UpdateVersionCompatDialogTheme
        var dialog = Dialog(activity, theme)
        val view = showBottomDialog(R.layout.dialog_sign_out_layout, activity, dialog, 0, Gravity.CENTER)
        val closeImg = view.findViewById<ImageView>(R.id.dialog_scratch_dialog_close_img)
        val stayTxt = view.findViewById<TextView>(R.id.dialog_scratch_dialog_bg)
        val leaveTxt = view.findViewById<TextView>(R.id.dialog_scratch_dialog_cancel)

        // The safe-call operators let a layout without these ids skip that listener.
        closeImg?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (dialog != null) {
                    dialog?.dismiss()
                }
            }
        })

        stayTxt?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (dialog != null) {
                    dialog?.dismiss()
                }
            }
        })

        // Only leave reaches the callback; the close image and the stay text merely dismiss.
        leaveTxt?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                callBack.let { it.onClick(v) }
                // Finishes the host only if it is not already finishing, after the callback has
                // run.
                activity?.let {
                    if (!it.isFinishing) it.finish()
                }
            }
        })

        // Not cancelable, so only the three views above can close the dialog.
        dialog.setCancelable(false)
        dialog.show()
    }


    /**
     * Shows a coin reward dialog, or nothing for a null activity. Its button either goes to
     * withdrawal or hands control to onClickListener, depending on value.
     */
    fun showDialogReadCoins(activity: Activity?, coins: Int, value: String, onClickListener: View.OnClickListener) {
        if (activity == null)  return
        val theme = R.style.UpdateVersionCompatDialogTheme
        var dialog = Dialog(activity, theme)
        var view = showBottomDialog(R.layout.dialog_read_coins, activity, dialog, 0, Gravity.CENTER)
        val closeImg = view.findViewById<ImageView>(R.id.id_dialog_read_coins_close)
        val descTxt = view.findViewById<TextView>(R.id.id_dialog_read_coins_desc)
        val coinsTxt = view.findViewById<TextView>(R.id.id_dialog_read_coins_value)
        val button = view.findViewById<TextView>(R.id.id_dialog_read_coins_btn)
        // For example, coins = 50 shows "+50金币".
        coinsTxt?.text = "+$coins" + "金币"
        // A value of exactly "0" switches to the task-complete text and the withdraw label; any
        // other value shows 继续赚.
        if (TextUtils.equals(value, "0")) {
            descTxt?.text = "恭喜您，任务达成"
            button?.text = "立即提现"
        } else {
            button?.text = "继续赚"
        }
        closeImg?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (dialog != null) {
                    dialog?.dismiss()
                }
            }
        })
        button!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (dialog != null) {
                    dialog?.dismiss()
                }
                // Withdraw path: dismiss, finish the activity, open withdrawal, then log the
                // event.
                if (TextUtils.equals(value, "0")) {
                    if (dialog != null) {
                        dialog?.dismiss()
                    }
                    activity.finish()
                    JumpUtils.withdrawCash()
                    EventUtils.onEvent("kkz_go_withdraw_click")
                } else {
                    // Any value other than "0" logs the continue event and passes the click to the
                    // caller.
                    EventUtils.onEvent("kkz_continue_click")
                    onClickListener.onClick(v)
                }
            }
        })
        dialog.setCancelable(false)
        dialog.show()

    }

    /**
     * This single shared field is overwritten on each call; each delayed dismiss closes the dialog
     * its own call showed.
     */
    var coinsDialog: Dialog? = null
    fun showNewCoinsDialog(context: Activity, rewardCoins: Int): Dialog? {
        // Each call replaces the field with a new dialog in CenterCompatDialogTheme.
        coinsDialog = Dialog(context, R.style.CenterCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_coins, context, coinsDialog!!, 0, Gravity.CENTER);
        val text: TextView = view.findViewById(R.id.id_dialog_coins_num)
        // A dim amount of 0 leaves the screen behind the coin popup undarkened.
        coinsDialog?.window?.setDimAmount(.0f);

        // For example, rewardCoins = 120 shows "120".
        text.setText(rewardCoins.toString() + "")
        val shown = coinsDialog
        // Auto-closes 2000 ms later, but only while the activity is neither destroyed nor
        // finishing.
        text.postDelayed(Runnable {
            if (context != null && !context.isDestroyed && !context.isFinishing()) {
                shown?.dismiss();
            }
        }, 2000)
        // Shows only while the activity is alive. Any exception from show is swallowed.
        try {
            if (!context.isDestroyed && !context.isFinishing()) {
                coinsDialog?.show()
            }
        } catch (e: Exception) {
        }
        // Returns the new dialog even when it was not shown.
        return coinsDialog;
    }


    /**
     * Declares a callback that receives a message string. Nothing in this object calls it.
     */
    public interface OnInvatiClickListener {
        fun onInvatiClick(msg: String)
    }
}
