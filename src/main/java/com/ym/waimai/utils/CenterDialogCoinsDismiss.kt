/*
 * Dismiss listener object that takes no action when a dialog closes.
 */
package com.ym.waimai.utils

import android.content.DialogInterface

//金币
object CenterDialogCoinsDismiss : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {

    }
}
