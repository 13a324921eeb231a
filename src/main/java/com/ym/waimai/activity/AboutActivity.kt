/*
 * Shows an about screen with the installed app's version name as text, and a back image that
 * closes the screen.
 */
package com.ym.waimai.activity

import android.app.Activity
import android.content.pm.PackageManager
import android.widget.ImageView
import com.ym.library.net.BaseActivity
import com.ym.waimai.R
import com.ym.waimai.widget.FontTextView

class AboutActivity:BaseActivity() {

    override fun className(): String {

        return AboutActivity::class.java.simpleName
    }

    override fun activity(): Activity {

        return this
    }
    override fun layoutID(): Int {

        return R.layout.activity_about
    }

    override fun init() {

        try {
        // If the package lookup throws NameNotFoundException, the label keeps whatever text the
        // layout gave it and the stack trace is printed. Nothing else is done.
        findViewById<FontTextView>(R.id.id_tv_about)?.text="版本号："+packageManager?.getPackageInfo(packageName, 0)?.versionName

        } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        }
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            finish()
        }
    }
}
