/*
 * When the turntable animation ends, closes the dialog held in owner.request and opens a prize
 * dialog chosen by result.id. Ids 1 and 3 to 6 open CenterDialog.showChangeDialog with a fixed
 * amount string, and id 2 opens showPigGiftDialog with result.coins. Each prize dialog forwards
 * its click to owner.request.onClickListener, so activity, dialog and listener all come from that
 * shared request.
 */
package com.ym.waimai.utils

import android.animation.Animator
import android.view.View
import com.ym.waimai.listener.CustomAnimatiorListener
import com.ym.waimai.module.TurntableEntity

class TurntableSuccessAnimListener(
    private val owner: TurntableSuccessCallback,
    private val result: TurntableEntity.Turntable,
) : CustomAnimatiorListener() {

    override fun onAnimStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The draw dialog is closed for every id, so an id outside 1 to 6 leaves no dialog
        // showing.
        owner.request.mDialog.dismiss()
        // Show the prize dialog matching the drawn result
        when (result.id) {
            // For example, id 3 shows "1元" and id 6 shows "5元"; the amount follows the id, not a
            // sorted order.
            1 -> {
                CenterDialog.showChangeDialog(owner.request.activity, "0.3元",
                    View.OnClickListener { view -> owner.request.onClickListener.onClick(view) })
            }
            2 -> {
                // The coin count is passed as text, so 50 coins becomes "50".
                CenterDialog.showPigGiftDialog(owner.request.activity, result.coins.toString(),
                    View.OnClickListener { view -> owner.request.onClickListener.onClick(view) })
            }
            3 -> {
                CenterDialog.showChangeDialog(owner.request.activity, "1元",
                    View.OnClickListener { view -> owner.request.onClickListener.onClick(view) })
            }
            4 -> {
                CenterDialog.showChangeDialog(owner.request.activity, "10元",
                    View.OnClickListener { view -> owner.request.onClickListener.onClick(view) })
            }
            5 -> {
                CenterDialog.showChangeDialog(owner.request.activity, "30元",
                    View.OnClickListener { view -> owner.request.onClickListener.onClick(view) })
            }
            6 -> {
                CenterDialog.showChangeDialog(owner.request.activity, "5元",
                    View.OnClickListener { view -> owner.request.onClickListener.onClick(view) })
            }
        }
    }

    /**
     * Cancellation adds nothing beyond the superclass and opens no prize dialog here.
     */
    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
    }
}
