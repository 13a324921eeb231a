/*
 * Dismisses the dialog, then acts on string1: "H5_Dismiss" finishes the activity, "H5_Not_Dimiss"
 * calls the optional listener, and any other value does nothing more.
 */
package com.ym.waimai.utils

import android.app.Activity
import android.app.Dialog
import android.view.View

class CenterDialogHomeStyleCloseClick(private val dialog: Dialog, private val string1: String, private val activity: Activity, private val onClickListener: View.OnClickListener?) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        if ("H5_Dismiss"==string1){
            activity.finish()
        }
        if ("H5_Not_Dimiss"==string1){
            onClickListener?.onClick(v)
        }
    }
}
