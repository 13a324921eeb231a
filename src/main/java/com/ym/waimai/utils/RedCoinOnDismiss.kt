/*
 * Singleton dismiss listener whose callback has an empty body.
 */
package com.ym.waimai.utils

import android.content.DialogInterface

internal object RedCoinOnDismiss : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
    }
}
