/*
 * Singleton dismiss listener; dismissing a dialog through it runs no code.
 */
package com.ym.waimai.utils

import android.content.DialogInterface

internal object TurntableDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
