/*
 * Drives the web page activities through JumpUtils links under Robolectric and checks four things:
 * what they load, the JavaScript bridge, back navigation, and the coin rewards their reading
 * timers trigger on the test server. Each test fires a jump and passes the started intent through
 * opened() to get an explicit activity. It then builds that activity and calls the WebView client
 * callbacks by hand, because the shadow WebView loads nothing. Timers run on a TestScheduler
 * installed before each test, so time passes only through tick(), which also drains the main
 * looper. Server effects are checked by counting recorded calls before acting and waiting for the
 * count to grow, so calls made earlier can't satisfy a check.
 */
package com.ym.library.task

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ym.library.Constant
import com.ym.library.R
import com.ym.library.rxbus.RxTimerUtil
import com.ym.library.task.activity.NewWebActivity
import com.ym.library.task.activity.WebActivity
import com.ym.library.task.widget.ScrollWebView
import com.ym.library.task.widget.TimerReadProgressBar
import com.ym.library.utils.JumpUtils
import com.ym.library.utils.SettingPreference
import com.ym.shared.ServerTestBase
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** The web pages opened through their links: plain pages, the timed ad page and the read-for-coins page. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest : ServerTestBase() {

    /** The reading timers tick on this clock. */
    private val clock = TestScheduler()

    @Before
    fun timersOnTestClock() {
        // From here on, every timer the code schedules on the computation scheduler lands on clock
        // and stays still until tick() advances it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    /**
     * The timer utility is cancelled first so a timer left by one test can't fire in the next.
     * Then the scheduler hooks are reset. The global award render type that
     * readPageGivesItsCoinsAndMovesOnToTheNextTask sets to 1 goes back to 0 so it doesn't leak
     * into later tests.
     */
    @After
    fun resetTimers() {
        RxTimerUtil.cancel()
        RxJavaPlugins.reset()
        Constant.kkz_award_render_type = 0
    }

    /**
     * Advances virtual time, firing each timer due within it, then runs what those timers posted
     * to the main looper; for example, tick(4) on the ad page leaves its progress bar at 4.
     */
    private fun tick(seconds: Long) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The activity the last link opens resolves to, and the link itself. */
    private fun opened(): Intent {
        // Consumes the next started intent, which is a route rather than a class. The package
        // manager resolves it, and the resolved class is set on it so tests can assert which
        // activity the link reaches. The !! fails the test if nothing was started or nothing
        // matches.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        return intent.setClassName(RuntimeEnvironment.getApplication(), target)
    }

    private fun webView(page: android.app.Activity) = page.findViewById<ScrollWebView>(R.id.webview)

    @Test
    fun agreementLinkOpensItsPageWithItsTitleAndBackClosesIt() {
        val url = server.url() + "h5/agreement.html"
        JumpUtils.h5Jump("用户协议", url, true)
        val intent = opened()
        assertEquals(WebActivity::class.java.name, intent.component!!.className)

        val controller = Robolectric.buildActivity(WebActivity::class.java, intent).create()
        val page = controller.get()
        assertEquals(url, shadowOf(webView(page)).lastLoadedUrl)
        // create() alone is enough for the URL load and the "android" bridge; the title is checked
        // only after start and resume.
        assertTrue(shadowOf(webView(page)).getJavascriptInterface("android") != null)
        controller.start().resume()
        assertEquals("用户协议", page.findViewById<TextView>(R.id.id_activity_web_title).text.toString())

        // A page followed inside it goes back there first; with none left, back closes it.
        shadowOf(webView(page)).pushEntryToHistory(url)
        // Two history entries leave exactly one step back, so the first back press calls goBack
        // and the second has nothing left to go back to.
        shadowOf(webView(page)).pushEntryToHistory(server.url() + "h5/help.html")
        page.onBackPressed()
        assertFalse(page.isFinishing)
        assertEquals(1, shadowOf(webView(page)).goBackInvocations)
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }

    @Test
    fun linkToAnotherHostLoadsWithoutTheBridge() {
        JumpUtils.h5Jump("用户协议", server.url() + "h5/agreement.html", true)
        val web = webView(Robolectric.buildActivity(WebActivity::class.java, opened()).setup().get())
        // Returning false lets the WebView load the URL itself; for a host other than the one
        // opened, the "android" bridge is gone afterwards.
        assertFalse(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://elsewhere.example/win.html"))
        assertNull(shadowOf(web).getJavascriptInterface("android"))
        // A link back to the opened host gives it the bridge again.
        assertFalse(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, server.url() + "h5/help.html"))
        assertNotNull(shadowOf(web).getJavascriptInterface("android"))
    }

    @Test
    fun pagesOpenWithANonNumericSid() {
        // Arguments are positional. The fourth, the sid, is "abc" here, where the ad test passes
        // "101"; the page must still be open after setup rather than finishing.
        JumpUtils.jumpAdWebActivity(server.url() + "h5/ad/timer.html", "浏览赚", "ad", "abc", "1", "", "1", "0", "5", "", "1")
        assertFalse(Robolectric.buildActivity(WebActivity::class.java, opened()).setup().get().isFinishing)
        SettingPreference.setH5Data("guide", "1")
        JumpUtils.jumpReadH5Activity(server.url() + "h5/kkz/read.html", "看看赚", "kkz", "abc")
        assertFalse(Robolectric.buildActivity(NewWebActivity::class.java, opened()).setup().get().isFinishing)
    }

    @Test
    fun adPageGivesItsCoinsOnlyWhenTheReadingTimerIsDone() {
        val url = server.url() + "h5/ad/timer.html"
        // Same call with sid 101 and the description the timer layout shows; the ticks below reach
        // the reward at 4 + 1 = 5 seconds.
        JumpUtils.jumpAdWebActivity(url, "浏览赚", "ad", "101", "1", "浏览5秒得金币", "1", "0", "5", "", "1")
        val page = Robolectric.buildActivity(WebActivity::class.java, opened()).setup().get()
        val web = webView(page)
        // The shadow WebView fires no load callbacks, so a finished load and full progress are
        // sent by hand; after them the timer layout is visible.
        shadowOf(web).webViewClient.onPageFinished(web, url)
        shadowOf(web).webChromeClient!!.onProgressChanged(web, 100)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.id_activity_web_timer_layout).visibility)
        assertEquals("浏览5秒得金币", page.findViewById<TextView>(R.id.id_activity_web_timer_desc).text.toString())

        // Not yet done: the time is counted, no coins are asked for.
        tick(4)
        assertEquals(4, page.findViewById<TimerReadProgressBar>(R.id.id_activity_web_timer_progress).progress)
        // Gives any request started in the background time to reach the server before checking
        // that none did. Only calls with this page's sid count, so other tests' ad rewards don't.
        Thread.sleep(200)
        assertEquals(0, server.calls("app/v2/novel/storeCoin").count { it.params["sid"] == "101" })

        tick(1)
        // The fifth second completes the timer. The reward request is awaited, then the main
        // looper runs until the coins dialog appears showing 50, and the timer layout is hidden.
        awaitCalls("app/v2/novel/storeCoin")
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("50", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.id_dialog_coins_num).text.toString())
        assertEquals(View.GONE, page.findViewById<View>(R.id.id_activity_web_timer_layout).visibility)
    }

    /** Opens the read-for-coins page, lets it load as a WebView would and scrolls it; returns the page. */
    private fun readPage(url: String): NewWebActivity {
        SettingPreference.setH5Data("guide", "1")
        JumpUtils.jumpReadH5Activity(url, "看看赚", "kkz", "3000")
        val intent = opened()
        assertEquals(NewWebActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(NewWebActivity::class.java, intent).setup().get()
        val web = webView(page)
        // Counted before the load so the wait below needs this page's own status request, not one
        // sent earlier.
        val statusCalls = server.calls("app/v2/novel/getAdStatusNew").size
        // Started then finished, the order in which a real load fires them.
        shadowOf(web).webViewClient.onPageStarted(web, url, null)
        shadowOf(web).webViewClient.onPageFinished(web, url)
        awaitCalls("app/v2/novel/getAdStatusNew", statusCalls + 1)
        // The status reply is handled on the main looper. The looper is idled, given 100 ms for
        // work still arriving from the io threads, and idled again; only then is the page
        // scrolled.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        web.scrollTo(0, 300)
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun readPageGivesItsCoinsAndMovesOnToTheNextTask() {
        // With render type 1 set, the reward below is expected to show the read-coins dialog;
        // resetTimers puts it back afterwards.
        Constant.kkz_award_render_type = 1
        val url = server.url() + "h5/kkz/read.html"
        val page = readPage(url)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.id_activity_web_timer_layout).visibility)

        // Counted first so awaitCalls needs one new reward call after the ten ticked seconds, and
        // last() is that call.
        val rewarded = server.calls("app/v2/task/kkz/storeCoin").size
        tick(10)
        val reward = awaitCalls("app/v2/task/kkz/storeCoin", rewarded + 1).last()
        assertEquals("kkz", reward.params["adSign"])
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("+100金币", dialog.findViewById<TextView>(R.id.id_dialog_read_coins_value).text.toString())

        val asked = server.calls("v4/ads").size
        // The button asks for a new kkz ad (only calls after asked are looked at), then the page
        // loads the next task, 2.html on the same server.
        dialog.findViewById<View>(R.id.id_dialog_read_coins_btn).performClick()
        until { server.calls("v4/ads").drop(asked).any { it.params["slotName"] == "kkz" } }
        until { shadowOf(webView(page)).lastLoadedUrl == server.url() + "h5/kkz/2.html" }
    }

    @Test
    fun finishedReadPageCountsNoMoreTime() {
        // The first visit runs the timer to its reward as in the test above; the second visit
        // expects the server's status to mark the task finished.
        val url = server.url() + "h5/kkz/finished.html"
        readPage(url)
        val rewarded = server.calls("app/v2/task/kkz/storeCoin").size
        tick(10)
        awaitCalls("app/v2/task/kkz/storeCoin", rewarded + 1)
        until { ShadowDialog.getLatestDialog()?.isShowing == true }

        // Opened again, the server says the task is done: no timer, no coins asked for.
        val again = readPage(url)
        until { again.findViewById<View>(R.id.id_activity_web_timer_layout).visibility == View.GONE }
        val rewards = server.calls("app/v2/task/kkz/storeCoin").size
        // Twenty seconds, twice the time that earned the reward before, plus 200 ms for stray
        // background requests, must still add no reward call.
        tick(20)
        Thread.sleep(200)
        assertEquals(rewards, server.calls("app/v2/task/kkz/storeCoin").size)
    }
}
