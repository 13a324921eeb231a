/*
 * Dismiss listener object that takes no action when a dialog closes.
 */
package com.ym.waimai.utils

import android.content.DialogInterface

//H5
object CenterDialogH5Dismiss : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {

    }
}
