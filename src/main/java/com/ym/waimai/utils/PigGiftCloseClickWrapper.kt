/*
 * Dismisses the dialog before forwarding the click to the wrapped listener.
 */
package com.ym.waimai.utils

import android.app.Dialog
import android.view.View

internal class PigGiftCloseClickWrapper(
    private val mDialog: Dialog,
    private val onClickListener: View.OnClickListener,
) : View.OnClickListener {
    override fun onClick(v: View) {
        mDialog.dismiss()
        onClickListener.onClick(v)
    }
}
