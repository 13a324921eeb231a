/*
 * A blank screen built on BaseActivity: it shows the activity_xiaoman layout, gives itself as its
 * activity, and does nothing in init.
 */
package com.ym.library.xiaoman

import android.app.Activity
import com.ym.library.R
import com.ym.library.net.BaseActivity

class XiaoManActivity : BaseActivity() {

    override fun init() {

    }

    override fun layoutID(): Int {
        return R.layout.activity_xiaoman
    }

    override fun activity(): Activity {
        return this
    }

    override fun className(): String = "XiaoManActivity"
}
