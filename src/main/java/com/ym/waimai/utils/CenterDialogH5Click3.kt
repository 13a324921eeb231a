/*
 * Dismisses the dialog and finishes the activity only when type is 1 or 2 and h5Page is 1; no
 * listener is told.
 */
package com.ym.waimai.utils

import android.app.Activity
import android.app.Dialog
import android.view.View

class CenterDialogH5Click3(private val dialog: Dialog, private val type: Int, private val h5Page: Int, private val activity: Activity) : View.OnClickListener{
    override fun onClick(v: View?) {
        dialog.dismiss()
        if ((type==1 || type==2) && h5Page==1){
            activity.finish()
        }
    }
}
