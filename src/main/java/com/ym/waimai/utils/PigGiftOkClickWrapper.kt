package com.ym.waimai.utils

import android.app.Dialog
import android.view.View

/**
 * v is non-null, so Kotlin's parameter check throws if a Java caller passes null.
 */
internal class PigGiftOkClickWrapper(
    private val mDialog: Dialog,
    private val onClickListener: View.OnClickListener,
) : View.OnClickListener {
    /**
     * Same order as the close wrapper: dismiss, then forward the click.
     */
    override fun onClick(v: View) {
        mDialog.dismiss()
        onClickListener.onClick(v)
    }
}
