/*
 * Guarded click that calls the wrapped listener with ivOk as the view, not the clicked view, and
 * dismisses the dialog afterwards.
 */
package com.ym.waimai.utils

import android.app.Dialog
import android.view.View
import android.widget.ImageView

import com.ym.library.NoDoubleClickListener

class CenterDialogHomeStyleNoDoubleClick4(private val onClickListener: View.OnClickListener, private val ivOk: ImageView, private val dialog: Dialog) :
    NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View) {
        onClickListener.onClick(ivOk)
        dialog.dismiss()
    }
}
