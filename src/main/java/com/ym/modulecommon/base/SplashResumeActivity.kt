/*
 * A screen that shows a splash ad. before() asks AdManager to load the "splash" ad, and init()
 * shows it in splash_container with tv_skipview as the skip control.
 */
package com.ym.modulecommon.base

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.ym.admodule.R
import com.ym.admodule.config.AdManager
import com.ym.admodule.listener.ZXADSplashListener
import com.ym.library.net.BaseActivity

class SplashResumeActivity : BaseActivity() {

    override fun layoutID(): Int {
        return R.layout.splash_resume
    }

    override fun before() {
        super.before()
        AdManager.loadSplashAd("splash")
    }

    override fun init() {
        // The third argument is the action name, left empty here; AdManager looks the ad up by the
        // "splash" type.
        AdManager.showSplashAd(this, "splash", "", findViewById<TextView>(R.id.tv_skipview), findViewById<FrameLayout>(R.id.splash_container)!!, object : ZXADSplashListener {
            // If the ad fails, the screen closes at once, so the user is not left on an empty
            // container.
            override fun onError(errorMsg: String?) {
                finish()
            }

            // Showing the ad leaves the screen open. Only an error or a skip closes it.
            override fun onAdShow() {
            }

            // When the user skips the ad, the screen closes.
            override fun onAdSkip() {
                finish()
            }

        })

    }

    override fun className(): String {
        return SplashResumeActivity::class.java.simpleName
    }

    override fun activity(): Activity {
        return this
    }
}
