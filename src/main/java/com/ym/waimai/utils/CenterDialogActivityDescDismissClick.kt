/*
 * Click listener that only dismisses the dialog it was built with.
 */
package com.ym.waimai.utils

import android.app.Dialog
import android.view.View

//活动描述
class CenterDialogActivityDescDismissClick(private val dialog: Dialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
