/*
 * Dismisses the dialog on click; when the dialog is null the click does nothing.
 */
package com.ym.waimai.utils

import android.app.Dialog
import android.view.View

internal class InviteShareDismissClick(private val mDialog: Dialog?) : View.OnClickListener {
    override fun onClick(v: View) {
        mDialog?.dismiss()
    }
}
