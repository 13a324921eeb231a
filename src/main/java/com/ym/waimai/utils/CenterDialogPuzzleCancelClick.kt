/*
 * Click listener that only dismisses the dialog it holds.
 */
package com.ym.waimai.utils

import android.app.Dialog
import android.view.View

class CenterDialogPuzzleCancelClick(private val dialog: Dialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
