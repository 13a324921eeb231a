/*
 * Dismisses the dialog first, then passes the click, with its view, to the wrapped listener.
 */
package com.ym.waimai.utils

import android.app.Dialog
import android.view.View

class CenterDialogChangeDialogCloseClick(private val dialog: Dialog, private val onClickListener: View.OnClickListener) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        onClickListener.onClick(v)
    }
}
