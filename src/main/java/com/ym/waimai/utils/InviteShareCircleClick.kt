/*
 * Shares a snapshot of CenterDialog.id_rl_share_image to WeChat Moments through ShareAction, with
 * CenterDialog.shareListener as the callback. The view, the bitmap helper and the callback all
 * live as shared state on CenterDialog, so that view must be set before a click arrives.
 */
package com.ym.waimai.utils

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.RelativeLayout
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.ym.library.utils.Utils

internal class InviteShareCircleClick(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        // A null view makes the click do nothing.
        if (CenterDialog.id_rl_share_image != null) {
            // Only a view with a positive width and height is captured, so loadBitmapFromView is
            // never called on a zero-sized view; otherwise the click is ignored.
            if (CenterDialog.id_rl_share_image!!.width > 0 && CenterDialog.id_rl_share_image!!.height > 0) {
                // The bitmap is taken before the layout params change below, so the new centering
                // and margin don't alter this capture.
                val bitmap: Bitmap? =
                    CenterDialog.loadBitmapFromView(CenterDialog.id_rl_share_image!!)
                val params: RelativeLayout.LayoutParams =
                    CenterDialog.id_rl_share_image?.layoutParams as RelativeLayout.LayoutParams
                // The view is centred horizontally with a Utils.dip2px(110) top margin; the cast
                // requires a RelativeLayout parent's params.
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                params.setMargins(0, Utils.dip2px(110), 0, 0)
                CenterDialog.id_rl_share_image?.layoutParams = params
                // A null bitmap skips sharing, though the layout change above has still been
                // applied.
                if (bitmap != null) {
                    ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(UMImage(activity, bitmap))
                        .setCallback(CenterDialog.shareListener).share()
                }
            }
        }
    }
}
