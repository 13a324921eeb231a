/*
 * Runs the splash start-up. checkPermissions sends the view to the permission page when any listed
 * permission is missing. Otherwise it fetches the app config on io threads, with the result
 * delivered on the main thread. Success stores the config, its md5 and two H5 URLs; either outcome
 * ends in showAd.
 */
package com.ym.library.net

import android.Manifest
import android.app.Activity
import com.ym.library.Constant
import com.ym.library.utils.SettingPreference
import com.ym.library.utils.Utils

/**
 * Splash start: asks for the missing permissions, then loads the app config and lets the view go on
 * to its ad, whether the config came or not.
 */
class SplashPresenter(private val activity: Activity, private val view: SplashContract.View) : SplashContract.Presenter {
    companion object {
        val PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    override fun checkPermissions() {
        if (Utils.needPermissions(PERMISSIONS)) {
            view.jumpPermissionsPage()
        } else {
            getAppConfig()
        }
    }

    override fun getAppConfig() {
        // Sends the md5 saved by the last successful call; both md5 calls use the modulecommon
        // SettingPreference, not the imported one.
        ApiClient.homeDataApi.initNovel(NetUrlConfig.Novel.NOVEL_INIT_URL, com.ym.modulecommon.utils.SettingPreference.getMd5(), "1")
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<NovelInitEntity>() {
                override fun onSuccess(data: NovelInitEntity?) {
                    SettingPreference.saveInitInfo(data)
                    com.ym.modulecommon.utils.SettingPreference.saveMd5(data?.md5)
                    // A missing h5_url or field becomes "", so these fields are never null after a
                    // success.
                    Constant.Param.GUAGUAKAURL = data?.h5_url?.guaguakaurl ?: ""
                    Constant.Param.CONFIRMURL = data?.h5_url?.Confirmurl ?: ""
                    // Skipped once the view is destroyed, as the response can arrive after the
                    // screen has closed.
                    if (!view.destroyed) view.showAd()
                }

                override fun onFailure(e: Throwable?, errCode: String?, errMsg: String?) {
                    if (!view.destroyed) view.showAd()
                }
            })
    }
}
