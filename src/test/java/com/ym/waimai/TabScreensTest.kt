/*
 * Robolectric tests that drive the screens reachable from the tabs against the stub server set up
 * by ServerTestBase. Each test builds an activity with setup(), then uses until to wait for
 * asynchronous answers to reach the views. It then taps views or calls listeners directly, and
 * checks text, stored preferences, started intents or the requests the server logged. The
 * preferences, HomeCons.homeInfo and the server's call log outlive a single test. So tests take a
 * count of calls before acting and compare against that count, rather than against absolute
 * numbers.
 */
package com.ym.waimai

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.ym.modulecommon.utils.SettingPreference
import com.ym.shared.ServerTestBase
import com.ym.stub.server.EventHooks
import com.ym.waimai.activity.AboutActivity
import com.ym.waimai.activity.ClockCrushActivity
import com.ym.waimai.activity.HowPlayActivity
import com.ym.waimai.activity.SettingActivity
import com.ym.waimai.activity.WithdrawaRecordActivity
import com.ym.waimai.activity.WxLoginActivity
import com.ym.waimai.presenter.WxLoginPresenter
import com.umeng.socialize.bean.SHARE_MEDIA
import com.ym.waimai.module.HomeInfoEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The screens the tabs open: how to play, clock-in, withdraw records, settings, about. */
@RunWith(RobolectricTestRunner::class)
class TabScreensTest : ServerTestBase() {

    @Test
    fun howToPlayReportsItsVisitAndGoesBack() {
        // setup() runs the create, start and resume callbacks, so the visit report has already
        // been sent when this returns.
        val screen = Robolectric.buildActivity(HowPlayActivity::class.java).setup().get()
        // The report travels asynchronously, so the test polls the EventHooks log until an event
        // mentioning click_how_play has arrived.
        until { EventHooks.EVENTS.any { it.toString().contains("click_how_play") } }
        screen.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun clockInShowsTheDaysInARow() {
        val screen = Robolectric.buildActivity(ClockCrushActivity::class.java).setup().get()
        // The list only fills when the server's answer is applied. Waiting for its seven items
        // first ensures the title below comes from that same answer.
        until { screen.findViewById<RecyclerView>(R.id.clock_recycleview).adapter?.itemCount == 7 }
        assertEquals("已连续打卡2天", screen.findViewById<TextView>(R.id.clock_tv_title).text.toString())
    }

    @Test
    fun recordsPageOnToTheLastPageAndRefreshFromTheFirst() {
        val screen = Robolectric.buildActivity(WithdrawaRecordActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.record_recycleview)
        val layout = screen.findViewById<SmartRefreshLayout>(R.id.player_refreshLayout)
        // Reads a private listener field of SmartRefreshLayout by reflection, so load-more and
        // refresh can be fired without a drag gesture. The names passed in must match the
        // library's own field names.
        fun listener(name: String) = SmartRefreshLayout::class.java.getDeclaredField(name).apply { isAccessible = true }.get(layout)
        // The first page of the stub data holds ten records.
        until { list.adapter?.itemCount == 10 }

        (listener("mLoadMoreListener") as OnLoadMoreListener).onLoadMore(layout)
        // The second page adds three records, so the list grows from 10 to 13.
        until { list.adapter?.itemCount == 13 }
        // The rows of the second page are announced as inserted: the list lays them out.
        list.measure(0, 0); list.layout(0, 0, 1080, 100000)
        // A layout 100000 pixels tall gives every row room, so all 13 become children only if the
        // adapter announced the new rows.
        assertEquals(13, list.childCount)

        // Past the last page nothing is added.
        val calls = server.calls("app/v1/pigbox/wd_history").size
        (listener("mLoadMoreListener") as OnLoadMoreListener).onLoadMore(layout)
        // An empty third page changes nothing in the adapter, so the test waits for the request
        // itself to be logged.
        until { server.calls("app/v1/pigbox/wd_history").size == calls + 1 }
        // Gives the main looper 200 ms to apply the empty answer before checking that nothing was
        // added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(13, list.adapter!!.itemCount)
        // The page parameter is counted on from 2 to 3 even though page 2 was the last one with
        // data.
        assertEquals("3", server.calls("app/v1/pigbox/wd_history").last().params["page"])

        (listener("mRefreshListener") as OnRefreshListener).onRefresh(layout)
        // Refresh replaces the rows with page one, so the count returns to 10 instead of growing
        // to 23.
        until { list.adapter?.itemCount == 10 }
        assertEquals("1", server.calls("app/v1/pigbox/wd_history").last().params["page"])
    }

    @Test
    fun settingsShowTheUserAndOpenAboutAndTheAgreement() {
        // Set before the activity is built, because the screen reads the uid and nickname when it
        // is created.
        HomeCons.homeInfo = HomeInfoEntity(10086, 0, 0, "小明", "0.5", null, 0, 0, 0, 0, 0, null, "10")
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals("10086", screen.findViewById<TextView>(R.id.tv_uid).text.toString())
        assertEquals("小明", screen.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("版本号：1.0.0", screen.findViewById<TextView>(R.id.id_tv_version).text.toString())

        // The application shadow queues started activities, and each nextStartedActivity call
        // takes the oldest one. That is why the two checks below must follow their taps in order.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        tap(screen.findViewById(R.id.id_tv_about))
        assertEquals("waimai://about", app.nextStartedActivity.data.toString())
        tap(screen.findViewById(R.id.id_tv_user))
        // The agreement is opened through the nomal_web deep-link route, so only the host is
        // compared.
        assertEquals("nomal_web", app.nextStartedActivity.data!!.host)
    }

    @Test
    fun logOutClearsTheUserAndGoesToLogin() {
        // A token and uid are stored first, so the logout can be seen emptying them.
        SettingPreference.setToken("token-1")
        SettingPreference.setUid("7")
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        tap(screen.findViewById(R.id.id_tv_edit))
        // Logout leaves empty strings in the preferences.
        assertEquals("", SettingPreference.getToken())
        assertEquals("", SettingPreference.getUid())
        assertEquals("waimai://wx_login", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data.toString())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun weChatSignInLogsInToOneAccountPerOpenid() {
        // An empty token makes the screen start signed out.
        SettingPreference.setToken("")
        val login = Robolectric.buildActivity(WxLoginActivity::class.java).setup().get()
        // Calls the WEIXIN authorization path directly. The screen finishing is the signal that
        // the login round trip has completed.
        login.authorization(SHARE_MEDIA.WEIXIN)
        until { login.isFinishing }
        assertEquals("waimai://main", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        val token = SettingPreference.getToken()
        assertTrue(token.isNotEmpty())

        // A later sign-in of the same WeChat account, with a new access token, is the same account; another is not.
        val openid = server.calls("app/v1/pigbox/wxLogin").last().params["openid"]!!
        // WxLoginPresenter is driven directly, which lets the test pass its own access token
        // together with the openid the first login sent.
        val again = Robolectric.buildActivity(WxLoginActivity::class.java).setup().get()
        WxLoginPresenter(again).wxLogin("another-access-token", openid)
        until { again.isFinishing }
        // The same openid maps to the same account, so the server hands back the same token.
        assertEquals(token, SettingPreference.getToken())
        val other = Robolectric.buildActivity(WxLoginActivity::class.java).setup().get()
        // Appending "-other" gives a distinct openid, for which the server returns a different
        // token.
        WxLoginPresenter(other).wxLogin("another-access-token", "$openid-other")
        until { other.isFinishing }
        assertNotEquals(token, SettingPreference.getToken())
    }

    @Test
    fun aboutShowsTheVersion() {
        // The about screen shows the same version text as the settings screen.
        val screen = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("版本号：1.0.0", screen.findViewById<TextView>(R.id.id_tv_about).text.toString())
        screen.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
    }
}
