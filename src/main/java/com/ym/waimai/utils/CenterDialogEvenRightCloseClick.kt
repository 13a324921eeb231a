/*
 * Double-click-guarded listener that dismisses the dialog first, then runs the wrapped listener's
 * onNoDoubleClick with the same view.
 */
package com.ym.waimai.utils

import android.app.Dialog
import android.view.View

import com.ym.modulecommon.base.NoDoubleClickListener

class CenterDialogEvenRightCloseClick(private val dialog: Dialog, private val onClickListener: NoDoubleClickListener) :
    NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        dialog.dismiss()
        onClickListener.onNoDoubleClick(view)
    }
}
