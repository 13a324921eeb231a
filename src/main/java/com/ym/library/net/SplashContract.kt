/*
 * Pairs a Presenter for permission checks and config loading with a View that shows ads, opens
 * permission settings and reports destruction.
 */
package com.ym.library.net

class SplashContract {
    interface Presenter {
        fun checkPermissions()
        fun getAppConfig()
    }

    interface View {
        val destroyed: Boolean
        /**
         * 显示广告页
         */
        fun showAd()

        /**
         * 跳转到权限设置页面
         */
        fun jumpPermissionsPage()


    }
}
