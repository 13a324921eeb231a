/*
 * Handler callback that, for a message whose what is 0, centres CenterDialog's share image layout
 * horizontally with a top margin of 110 dp in pixels.
 */
package com.ym.waimai.utils

import android.os.Handler
import android.os.Message
import android.widget.RelativeLayout

import com.ym.library.utils.Utils

object CenterDialogHandler : Handler.Callback {
    override fun handleMessage(msg: Message?): Boolean {
        if (msg?.what == 0) {
            val params = CenterDialog.id_rl_share_image?.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            params.setMargins(0, Utils.dip2px(110), 0, 0)
            CenterDialog.id_rl_share_image?.layoutParams = params
        }
        // Returning false lets the Handler's own handleMessage still run.
        return false
    }

}
