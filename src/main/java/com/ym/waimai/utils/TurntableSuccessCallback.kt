package com.ym.waimai.utils

import android.app.Activity
import android.app.Dialog
import android.view.View

/**
 * What the end of a turntable spin needs from the showTurntableDialog call that opened it.
 */
interface TurntableSuccessCallback {
    val request: Request

    /**
     * Bundles the dialog, activity and listener so one property carries all three.
     */
    class Request(val mDialog: Dialog, val activity: Activity, val onClickListener: View.OnClickListener)
}
