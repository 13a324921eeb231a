package com.ym.shared

import android.os.Looper
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.ym.modulecommon.AppliContext
import com.ym.modulecommon.net.NetConfig
import com.ym.stub.server.StubServer
import org.junit.Before

/** Starts the app's context and the stand-in server, and points the app at it, as BaseApplication would. */
abstract class ServerTestBase {
    lateinit var server: StubServer

    @Before
    fun startApp() {
        AppliContext.mAppContext = null
        AppliContext.init(RuntimeEnvironment.getApplication())
        server = StubServer.get()
        // Other tests point the app elsewhere; the server sets the property only when it starts.
        System.setProperty(StubServer.PROPERTY, server.url())
        NetConfig.setBase_Url(NetConfig.Environment.DEV)
    }

    /** Waits for a request the app sends in the background. */
    fun awaitCalls(path: String, count: Int = 1): List<StubServer.Call> {
        val end = System.currentTimeMillis() + 10_000
        while (server.calls(path).size < count && System.currentTimeMillis() < end) Thread.sleep(20)
        return server.calls(path)
    }

    /** Runs the main looper until the condition holds (answers arrive on it from the io threads). */
    fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("condition not met in time", condition())
    }

    /** Taps through NoDoubleClickListener, which drops taps in the first 2 s of the clock. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        view.performClick()
    }
}
