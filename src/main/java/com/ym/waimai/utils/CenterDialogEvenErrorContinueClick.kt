/*
 * Double-click-guarded listener that runs the wrapped listener's onNoDoubleClick with the same
 * view first, and dismisses the dialog only after that returns.
 */
package com.ym.waimai.utils

import android.app.Dialog
import android.view.View

import com.ym.modulecommon.base.NoDoubleClickListener

class CenterDialogEvenErrorContinueClick(private val onClickListener: NoDoubleClickListener, private val dialog: Dialog) :
    NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        onClickListener.onNoDoubleClick(view)
        dialog.dismiss()
    }
}
