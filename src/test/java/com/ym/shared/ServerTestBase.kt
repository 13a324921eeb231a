package com.ym.shared

import android.os.Looper
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.ym.modulecommon.AppliContext
import com.ym.library.module.UserInfoEntity
import com.ym.modulecommon.net.NetConfig
import com.ym.modulecommon.utils.SettingPreference
import com.ym.stub.server.StubServer
import com.ym.waimai.contract.UserContract
import com.ym.waimai.presenter.UserPresenter
import org.junit.Before
import java.util.UUID

/** Starts the app's context and the stand-in server, and points the app at it, as BaseApplication would. */
abstract class ServerTestBase {
    lateinit var server: StubServer

    @Before
    fun startApp() {
        // Cleared so init binds this test's application rather than one kept from an earlier test.
        AppliContext.mAppContext = null
        AppliContext.init(RuntimeEnvironment.getApplication())
        server = StubServer.get()
        // Other tests point the app elsewhere; the server sets the property only when it starts.
        System.setProperty(StubServer.PROPERTY, server.url())
        NetConfig.setBase_Url(NetConfig.Environment.DEV)
        // Each test is a new account: the server keeps its balances and records per token.
        SettingPreference.setToken("test-" + UUID.randomUUID())
    }

    /** The account's coins, as the "my" page's presenter fetches them. */
    fun coins(): Int? {
        // Stays null until the presenter's answer is run on the main looper by until.
        var info: UserInfoEntity? = null
        UserPresenter(object : UserContract.View {
            override fun setUserInfo(result: UserInfoEntity?) { info = result }
            override fun onIsInvitation(isInvitation: Boolean) {}
        }).getUserInfo()
        until { info != null }
        // The entity's coins may be null; callers get it as it is.
        return info!!.coins
    }

    /** Waits for a request the app sends in the background. */
    fun awaitCalls(path: String, count: Int = 1): List<StubServer.Call> {
        // Gives up after 10 s without failing; callers assert the count they need.
        val end = System.currentTimeMillis() + 10_000
        // Only sleeps; the requests go out on background threads and need no main looper.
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
        // Fails instead of returning quietly once the 10 s are up.
        assertTrue("condition not met in time", condition())
    }

    /** Taps through NoDoubleClickListener, which drops taps in the first 2 s of the clock. */
    fun tap(view: View) {
        // 3 s clears the 2 s window and also runs any main-looper tasks that are due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        view.performClick()
    }
}
