/*
 * Guarded click that forwards the clicked view to the wrapped listener only when string1 is "0",
 * "H5_Dismiss" or "H5_Not_Dimiss"; the dialog is dismissed for any value.
 */
package com.ym.waimai.utils

import android.app.Dialog
import android.view.View

import com.ym.library.NoDoubleClickListener

class CenterDialogHomeStyleNoDoubleClick5(private val string1: String, private val onClickListener: View.OnClickListener, private val dialog: Dialog) :
    NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View) {
        when(string1){
            "0", "H5_Dismiss", "H5_Not_Dimiss" -> {
                onClickListener.onClick(view)
            }
        }
        dialog.dismiss()
    }
}
