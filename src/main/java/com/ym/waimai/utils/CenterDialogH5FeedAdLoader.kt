/*
 * Runnable that asks AdManager to load a big-image feed ad into its cache for the activity. The
 * width is the screen width passed through Utils.px2dip, minus 38, and the height is 250, so a
 * result of 360 gives 322 by 250.
 */
package com.ym.waimai.utils

import android.app.Activity

import com.ym.admodule.config.AdManager
import com.ym.admodule.config.ZXADSizeConfig
import com.ym.library.ADConfig
import com.ym.library.utils.PhoneUtils
import com.ym.library.utils.Utils

class CenterDialogH5FeedAdLoader(private val activity: Activity) : Runnable {
    override fun run() {
        AdManager.loadFeedAdToCache(
            ADConfig.AD_COMMOM_BIGIMAGE, activity, ZXADSizeConfig(
                Utils.px2dip(
                    PhoneUtils.getScreenWidth(
                        activity
                    )
                ) - 38, 250
            )
        )
    }
}
