/*
 * Click listener that dismisses the given dialog whatever view was clicked.
 */
package com.ym.waimai.utils

import android.app.Dialog
import android.view.View

internal class PigCardDismissClick(private val mDialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        mDialog.dismiss()
    }
}
