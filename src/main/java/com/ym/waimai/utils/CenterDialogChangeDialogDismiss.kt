/*
 * Dismiss listener object that takes no action when a dialog closes.
 */
package com.ym.waimai.utils

import android.content.DialogInterface

//兑换
object CenterDialogChangeDialogDismiss : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
