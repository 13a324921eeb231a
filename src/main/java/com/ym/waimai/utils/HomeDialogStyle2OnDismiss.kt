/*
 * Singleton dismiss listener whose callback has an empty body.
 */
package com.ym.waimai.utils

import android.content.DialogInterface

internal object HomeDialogStyle2OnDismiss : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
    }
}
