/*
 * Preloads a big-image feed ad into AdManager's cache under ADConfig.AD_COMMOM_BIGIMAGE; as a
 * Runnable it can be posted to run later instead of loading inline.
 */
package com.ym.waimai.utils

import android.app.Activity
import android.content.Context
import com.ym.admodule.config.AdManager
import com.ym.admodule.config.ZXADSizeConfig
import com.ym.library.ADConfig
import com.ym.library.utils.PhoneUtils
import com.ym.library.utils.Utils

internal class HomeDialogStyle1AdLoader(private val activity: Activity) :
    Runnable {
    override fun run() {
        // The width is Utils.px2dip of the screen width minus 36, and the height is fixed at 244;
        // a px2dip result of 360 gives a 324 by 244 size.
        AdManager.loadFeedAdToCache(
            ADConfig.AD_COMMOM_BIGIMAGE,
            activity,
            ZXADSizeConfig(Utils.px2dip(PhoneUtils.getScreenWidth(activity as Context)) - 36, 244)
        )
    }
}
