/*
 * Dismiss listener object that does nothing when a dialog closes.
 */
package com.ym.waimai.utils

import android.content.DialogInterface

object CenterDialogDreamDismiss : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {

    }
}
