/*
 * Dismisses the dialog only for clicks that NoDoubleClickListener lets through to onNoDoubleClick.
 */
package com.ym.waimai.utils

import android.app.Dialog
import android.view.View
import com.ym.library.NoDoubleClickListener

class RedCoinNoDoubleClick(private val mDialog: Dialog) : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View) {
        mDialog.dismiss()
    }
}
