/*
 * Runs the wrapped listener first and then dismisses the dialog, the same order as
 * HomeDialogStyle2ClickWrapper.
 */
package com.ym.waimai.utils

import android.app.Dialog
import android.view.View

internal class HomeDialogStyle2AltClickWrapper(
    private val onClickListener: View.OnClickListener,
    private val mDialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        onClickListener.onClick(v)
        mDialog.dismiss()
    }
}
