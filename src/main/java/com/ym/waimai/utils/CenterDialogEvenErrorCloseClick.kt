package com.ym.waimai.utils

import android.app.Dialog
import android.view.View

import com.ym.modulecommon.base.NoDoubleClickListener

/**
 * The dialog comes first in the constructor. The click is forwarded to onNoDoubleClick, not
 * onClick.
 */
class CenterDialogEvenErrorCloseClick(private val dialog: Dialog, private val onClickListener: NoDoubleClickListener) :
    NoDoubleClickListener() {

    /**
     * Here the dialog closes first, then the wrapped listener runs; this order is the reverse of
     * CenterDialogEvenErrorContinueClick.
     */
    override fun onNoDoubleClick(view: View?) {
        dialog.dismiss()
        // If this listener throws, the dialog is already closed.
        onClickListener.onNoDoubleClick(view)
    }
}
