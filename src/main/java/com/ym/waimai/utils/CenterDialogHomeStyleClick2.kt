/*
 * Stores the image view's on-screen position in Constant.animationLocation before calling the
 * wrapped listener, so the listener can read it. The dialog closes last, and a null image view
 * leaves the array as [0, 0].
 */
package com.ym.waimai.utils

import android.app.Dialog
import android.view.View
import android.widget.ImageView

import com.ym.library.Constant

class CenterDialogHomeStyleClick2(private val ivPigUpgrade: ImageView?, private val onClickListener: View.OnClickListener, private val dialog: Dialog) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val location = IntArray(2)
        ivPigUpgrade?.getLocationOnScreen(location)
        Constant.animationLocation = location
        onClickListener.onClick(v)
        dialog.dismiss()
    }
}
