/*
 * Forwards each click to the wrapped listener, then dismisses the dialog, without the double-click
 * filtering of HomeDialogStyle1ClickGuard.
 */
package com.ym.waimai.utils

import android.app.Dialog
import android.view.View

internal class HomeDialogStyle1ClickWrapper(
    private val onClickListener: View.OnClickListener,
    private val mDialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        onClickListener.onClick(v)
        mDialog.dismiss()
    }
}
