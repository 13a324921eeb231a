package com.ym.shared

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.ym.library.utils.JumpUtils
import com.ym.modulecommon.AppliContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RounterBusTest {

    @Test
    fun routeCarriesItsParametersInQueryAndExtras() {
        val app = RuntimeEnvironment.getApplication()
        AppliContext.mAppContext = null
        AppliContext.init(app)

        // The URL has its own query. It must come back whole from the route's url parameter, so
        // its & is not read as a separator of the route's parameters.
        JumpUtils.h5Jump("用户协议", "http://h5.example/user?a=1&b=2", true)

        val intent = shadowOf(app).nextStartedActivity
        assertEquals("waimai", intent.data!!.scheme)
        assertEquals("nomal_web", intent.data!!.host)
        // NewWebActivity reads the query, WebActivity the extras.
        assertEquals("http://h5.example/user?a=1&b=2", intent.data!!.getQueryParameter("url"))
        assertEquals("用户协议", intent.data!!.getQueryParameter("title"))
        assertEquals("http://h5.example/user?a=1&b=2", intent.getStringExtra("url"))
        assertEquals("用户协议", intent.getStringExtra("title"))
        assertTrue(intent.getBooleanExtra("showToolbar", false))
    }
}
