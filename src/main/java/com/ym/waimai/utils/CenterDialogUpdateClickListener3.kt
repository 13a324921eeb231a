/*
 * Handles a dialog click by dismissing the dialog first and then, when a listener was given,
 * calling clikUpdateToReceiverRedPack.
 */
package com.ym.waimai.utils

import android.app.Dialog
import android.view.View
import com.ym.library.NoDoubleClickListener
import com.ym.library.OnUpdateClickListener

internal class CenterDialogUpdateClickListener3(private val dialog: Dialog,
                                                private val listener: OnUpdateClickListener?) : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View) {
        dialog.dismiss()
        // With a null listener the click only closes the dialog.
        listener?.clikUpdateToReceiverRedPack()
    }
}
