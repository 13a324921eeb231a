/*
 * Shows a static how-to-play page. When init runs it records one analytics event, and the back
 * image closes the page.
 */
package com.ym.waimai.activity

import android.app.Activity
import android.widget.ImageView
import com.ym.library.net.BaseActivity
import com.ym.library.utils.EventUtils
import com.ym.waimai.R

class HowPlayActivity:BaseActivity() {

    override fun layoutID(): Int {
        return R.layout.activity_how_play
    }
    override fun className(): String {
        return HowPlayActivity::class.java.simpleName
    }

    override fun activity(): Activity {
        return this
    }

    override fun init() {

        // The event is logged inside init, so each call to init records exactly one click_how_play
        // event.
        EventUtils.onEvent("click_how_play","进入怎么玩页面")

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }
}
