/*
 * Shares a snapshot of CenterDialog.id_rl_share_image to WeChat through ShareAction, reporting to
 * CenterDialog.shareListener.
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

internal class InviteShareWeixinClick(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        // The view must be non-null here, since the !! throws otherwise, and there is no size
        // check as in InviteShareCircleClick.
        val bitmap: Bitmap? = CenterDialog.loadBitmapFromView(CenterDialog.id_rl_share_image!!)
        val params: RelativeLayout.LayoutParams =
            CenterDialog.id_rl_share_image?.layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        params.setMargins(0, Utils.dip2px(110), 0, 0)
        CenterDialog.id_rl_share_image?.layoutParams = params
        // Sharing happens only for a non-null bitmap; the layout change above applies either way.
        if (bitmap != null) {
            ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(UMImage(activity, bitmap))
                .setCallback(CenterDialog.shareListener).share()
        }
    }
}
