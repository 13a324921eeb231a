/*
 * Wraps a click listener in NoDoubleClickListener; each click it lets through is forwarded first
 * and then the dialog is dismissed.
 */
package com.ym.waimai.utils

import android.app.Dialog
import android.view.View
import com.ym.library.NoDoubleClickListener

class HomeDialogStyle1ClickGuard(
    private val onClickListener: View.OnClickListener,
    private val mDialog: Dialog,
) : NoDoubleClickListener() {
    /**
     * The listener runs while the dialog is still showing, and the dismiss follows.
     */
    override fun onNoDoubleClick(view: View) {
        onClickListener.onClick(view)
        mDialog.dismiss()
    }
}
