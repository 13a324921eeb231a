/*
 * Shows a centered dialog that cannot be cancelled, telling the user which permissions are missing
 * and offering quit and settings buttons. The layout comes from BaseDialog.showBottomDialog with
 * Gravity.CENTER. The message is then filled with the app's label and the given title.
 */
package com.ym.modulecommon.utils

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ym.admodule.R
import com.ym.modulecommon.base.BaseDialog

object CenterDialog : BaseDialog() {

    fun showPermission(activity: Activity, title:String,quitListener:View.OnClickListener,settingListener: View.OnClickListener){

        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_permissisns, activity, dialog, 0, Gravity.CENTER)
        var applicationName = ""
        // Any failure while reading the label is swallowed. applicationName then stays empty, so
        // the message starts with no name.
        try {
            //获取包管理器
            val pm = activity.packageManager
            //获取包信息
            val applicationInfo = activity.applicationInfo;
            // 获取应用名称
            applicationName = pm?.getApplicationLabel(applicationInfo).toString()
        } catch (e: Throwable) {}
        val tv_info = view.findViewById<TextView>(R.id.tv_info)
        tv_info.text = "${applicationName}缺少必要权限：\n\n$title\n请点击\"设置\"-\"权限\"-打开所需权限。\n最后点击两次后退按钮，即可返回。"
        val btn_permission_quit = view.findViewById<TextView>(R.id.btn_permission_quit)
        // Quit only forwards the click, and the dialog stays open unless the listener closes it.
        btn_permission_quit.setOnClickListener { quitListener.onClick(it) }
        val btn_permission_setting = view.findViewById<TextView>(R.id.btn_permission_setting)
        // Settings forwards the click first and then dismisses the dialog.
        btn_permission_setting.setOnClickListener {
            settingListener.onClick(it)
            dialog.dismiss()
        }
        // With both flags off, back presses and outside touches cannot close the dialog. Of the
        // two buttons, only settings dismisses it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }
}
