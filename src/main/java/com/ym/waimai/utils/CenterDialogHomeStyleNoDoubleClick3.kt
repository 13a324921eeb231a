/*
 * Guarded click that calls the wrapped listener with idIvBtn1 as the view, not the clicked view,
 * and dismisses the dialog afterwards.
 */
package com.ym.waimai.utils

import android.app.Dialog
import android.view.View
import android.widget.ImageView

import com.ym.library.NoDoubleClickListener

class CenterDialogHomeStyleNoDoubleClick3(private val onClickListener: View.OnClickListener, private val idIvBtn1: ImageView, private val dialog: Dialog) :
    NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View) {
        onClickListener.onClick(idIvBtn1)
        dialog.dismiss()
    }
}
