/*
 * Dismisses the dialog, and finishes the activity when type is 1 or 2 and h5Page is 1.
 */
package com.ym.waimai.utils

import android.app.Activity
import android.app.Dialog
import android.view.View

import com.ym.waimai.listener.H5Listener

class CenterDialogH5Click1(private val dialog: Dialog , private val type: Int , private val h5Page: Int , private val activity: Activity , private val listener: H5Listener) : View.OnClickListener{
    override fun onClick(v: View?) {
        dialog.dismiss()
        if ((type==1 || type==2) && h5Page==1){
            activity.finish()
        }
        // The listener hears "2" for type 1 and "1" for type 0; type 2 and any other type send no
        // callback.
        if (type==1){
            listener.onDialogClose("2")
        }else if (type==0){
            listener.onDialogClose("1")
        }
    }
}
