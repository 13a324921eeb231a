/*
 * Dismisses the dialog first and then forwards the click, the reverse of the HomeDialog wrappers.
 */
package com.ym.waimai.utils

import android.app.Dialog
import android.view.View

internal class LevelDialogClickWrapper(
    private val mDialog: Dialog,
    private val onClickListener: View.OnClickListener,
) : View.OnClickListener {
    override fun onClick(v: View) {
        mDialog.dismiss()
        onClickListener.onClick(v)
    }
}
