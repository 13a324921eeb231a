/*
 * Shows a plain screen whose title comes from the launching intent's "title" extra. A back button
 * closes it. before() switches the status bar to light mode, then the base class calls init to
 * wire the views.
 */
package com.ym.waimai.activity

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ym.library.net.BaseActivity
import com.ym.modulecommon.utils.StatusBarUtil
import com.ym.waimai.R

class WaitActivity : BaseActivity() {
    override fun before() {
        super.before()
        StatusBarUtil.setLightMode(this)
    }
    override fun className(): String {
        return WaitActivity::class.java.simpleName
    }

    override fun activity(): Activity {
        return this
    }

    override fun layoutID(): Int {
        return R.layout.activity_wait
    }

    override fun init() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        finish()
                    }
                })

        // getStringExtra yields null when the extra is missing.
        var title = intent.getStringExtra("title")
        findViewById<TextView>(R.id.tv_title).setText(title)
    }
}
