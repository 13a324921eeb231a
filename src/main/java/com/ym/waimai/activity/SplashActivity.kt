/*
 * Runs the launch sequence. An instance that is not its task's root closes at once. Otherwise it
 * starts a report session, may show a privacy dialog, then asks SplashPresenter to check
 * permissions. The presenter's callbacks, jumpPermissionsPage and showAd, lead to jumpPage either
 * at once or after a splash ad ends with an error or a skip. jumpPage opens login when no token is
 * stored and the main screen otherwise. startTime and isClick let that move happen at most once,
 * and isPause makes a return from the background move on as well.
 */
package com.ym.waimai.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ym.admodule.config.AdManager
import com.ym.admodule.listener.ZXADSplashListener
import com.ym.library.ADConfig
import com.ym.library.net.PermissionsActivity
import com.ym.library.net.SplashContract
import com.ym.library.net.SplashPresenter
import com.ym.library.utils.CenterDialog
import com.ym.library.utils.EventUtils
import com.ym.library.utils.JumpUtils
import com.ym.library.utils.ReportUtils
import com.ym.library.utils.SettingPreference
import com.ym.modulecommon.Constant
import com.ym.library.net.BaseActivity
import com.ym.waimai.R

class SplashActivity : BaseActivity(), SplashContract.View {
    private var splash_container: FrameLayout? = null
    private var mPresenter: SplashPresenter? = null
    override fun className(): String {
        return "SplashActivity"
    }

    override fun layoutID(): Int {
        return R.layout.splash_layout
    }

    override fun activity(): Activity {
        return this@SplashActivity
    }

    override fun init() {
        // When this activity is not the root of its task, it closes without starting a session or
        // checking permissions.
        if (!isTaskRoot) {
            finish()
            return
        }
        // The session id is the current time in milliseconds followed by the value of
        // ReportUtils.getRandom(10), so each launch gets a new id.
        Constant.param.ReportSessionId = System.currentTimeMillis().toString() + ReportUtils.getRandom(10)
        EventUtils.onEvent("app_start")
        ImmersionBar.with(this@SplashActivity).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
        splash_container = findViewById<FrameLayout>(R.id.splash_container)
        mPresenter = SplashPresenter(this@SplashActivity, this@SplashActivity)
        // The dialog shows when getPrivacyProtocol returns true. The first listener stores true
        // and closes the app, and the second stores false and goes on to the permission check.
        if (SettingPreference.getPrivacyProtocol()) {
            CenterDialog.showPrivacyProtocol(
                this@SplashActivity,
                View.OnClickListener {
                    SettingPreference.setPrivacyProtocol(true)
                    finish()
                },
                View.OnClickListener {
                    SettingPreference.setPrivacyProtocol(false)
                    mPresenter?.checkPermissions()
                })
        } else {
            mPresenter?.checkPermissions()
        }
    }

    override fun showAd() {
        EventUtils.onEvent("SplashActivity_loadSplash")
        // On the first run no ad is shown. The flag is cleared before moving on, so later launches
        // go to the splash ad.
        if (com.ym.modulecommon.utils.SettingPreference.isFirst()) {
            com.ym.modulecommon.utils.SettingPreference.setIsFirst(false)
            jumpPage()
        } else {
            AdManager.showSplashAd(
                this@SplashActivity,
                ADConfig.AD_SPLASH,
                "SplashActivity_loadSplash",
                findViewById<TextView>(R.id.tv_skipview),
                splash_container!!,
                object : ZXADSplashListener {
                    // An error and a skip both move on, while onAdShow does nothing. An ad that is
                    // shown but neither fails nor is skipped leaves the splash open until a resume
                    // that follows a pause.
                    override fun onError(err: String?) {
                        jumpPage()
                    }

                    override fun onAdShow() {}
                    override fun onAdSkip() {
                        jumpPage()
                    }
                })
        }
    }

    override fun jumpPermissionsPage() {
        val intent = Intent(this, PermissionsActivity::class.java)
        intent.putExtra(PermissionsActivity.EXTRA_PERMISSIONS, SplashPresenter.PERMISSIONS)
        ActivityCompat.startActivityForResult(
            this,
            intent,
            com.ym.library.Constant.REQUEST_CODE_ASK_PERMISSIONS,
            null
        )
    }

    private fun jumpPage() {
        // Only an empty stored token leads to login. Any other value copies the stored uid into
        // both the modulecommon and the library constants before the main screen opens.
        if (com.ym.modulecommon.utils.SettingPreference.getToken() == "") {
            startWxLogin()
        } else {
            Constant.param.uid = com.ym.modulecommon.utils.SettingPreference.getUid()
            com.ym.library.Constant.Utils.userId = Constant.param.uid
            startMain()
        }
    }

    /**
     * Shared by startWxLogin and startMain. startTime is 0 until the first route is taken, so the
     * 2000 ms check passes at first. That route then sets isClick to false, so every later call
     * does nothing.
     */
    private var startTime: Long = 0
    private var isClick = true
    private fun startWxLogin() {
        EventUtils.onEvent("SplashActivity_startWxLogin")
        if (System.currentTimeMillis() - startTime > 2000) {
            if (isClick) {
                isClick = false
                startTime = System.currentTimeMillis()
                JumpUtils.jumpWxLoginActivity()
                finish()
            }
        }
    }

    private fun startMain() {
        EventUtils.onEvent("SplashActivity_startMain")
        if (System.currentTimeMillis() - startTime > 2000) {
            if (isClick) {
                isClick = false
                startTime = System.currentTimeMillis()
                JumpUtils.jumpMainActivity()
                finish()
            }
        }
    }

    private var isPause = false
    override fun onResume() {
        super.onResume()
        hideNavigationBar()
        // Only a resume that follows a pause moves on. The first resume after init has isPause
        // false.
        if (isPause) {
            jumpPage()
        }
        isPause = false
    }

    /**
     * Leaving the splash, e.g. for the page of a tapped ad, makes the next onResume move on.
     */
    override fun onPause() {
        super.onPause()
        isPause = true
    }

    /**
     * Any result from the permission screen, granted or not, moves on to loading the app config.
     * Coming back from that screen is not a return from the ad, so the onResume that follows
     * does not move on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        isPause = false
        mPresenter?.getAppConfig()
    }

    /**
     * Always reports false, whatever the activity's actual state.
     */
    override val destroyed: Boolean
        get() = false
}
