/*
 * Forwards the click to the wrapped listener first and only afterwards dismisses the dialog.
 */
package com.ym.waimai.utils

import android.app.Dialog
import android.view.View

internal class HomeDialogStyle2ClickWrapper(
    private val onClickListener: View.OnClickListener,
    private val mDialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        onClickListener.onClick(v)
        mDialog.dismiss()
    }
}
