/*
 * Robolectric tests for the daily task sheet, opened on the activity provided by AdTestBase
 * against the stub server. open() builds a sheet and waits for its eight tasks. row() lays the
 * list out at phone width and returns the row holding a given sid, which tests then tap. Every
 * callback the sheet makes into its listener is appended to heard, so tests can assert the order
 * of those calls. Task state on the server and the video clock in VideoTimeUtils survive between
 * tests, which is why freshTasks resets both before each one.
 */
package com.ym.waimai

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ym.admodule.AdTestBase
import com.ym.library.utils.VideoTimeUtils
import com.ym.modulecommon.AppliContext
import com.ym.stub.server.TaskHooks
import com.ym.waimai.adapter.TaskDialogAdapter
import com.ym.waimai.popwindow.TaskPopupwindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The daily task sheet (TaskPopupwindow): its list, each task kind's action, and claiming a reward. */
@RunWith(RobolectricTestRunner::class)
class TaskPopupTest : AdTestBase() {
    /**
     * Path of the reward-claim request, counted before and after actions to see how many claims
     * were sent.
     */
    private val reward = "app/v1/game/pigbox/taskReward"
    /**
     * Names of the listener callbacks in the order the sheet made them. Tests clear it when they
     * only want the calls that follow.
     */
    private val heard = mutableListOf<String>()
    private val listener = object : TaskPopupwindow.TaskItemListener {
        override fun getThreeEat() { heard += "threeEat" }
        override fun getRewardCoin() { heard += "rewardCoin" }
        override fun getOpenBox() { heard += "openBox" }
        override fun getTurntable() { heard += "turntable" }
        override fun getPigDraw() { heard += "pigDraw" }
    }

    /**
     * Runs before every test.
     */
    @Before
    fun freshTasks() {
        // The ad base leaves the context to AdManager.init; the sheet needs it without ads too.
        AppliContext.mAppContext = RuntimeEnvironment.getApplication()
        // Clears any task list left on TaskHooks by an earlier test.
        TaskHooks.tasks = null
        // Another test's video may have closed at a later clock than this test's.
        VideoTimeUtils::class.java.getDeclaredField("lastTime").apply { isAccessible = true }.setLong(null, -1L)
    }

    private fun open(): TaskPopupwindow {
        val popup = TaskPopupwindow()
        popup.init(activity, listener)
        // The sheet loads its tasks asynchronously. Eight rows means the server's list has been
        // applied.
        await { popup.task_recycleview?.adapter?.itemCount == 8 }
        assertTrue(popup.isShowing)
        return popup
    }

    /** The row of the task with this sid, laid out as on a phone. */
    private fun row(popup: TaskPopupwindow, sid: Int): View {
        val list = popup.task_recycleview!!
        // indexOfFirst gives -1 for an unknown sid. The holder lookup then returns null and the !!
        // fails the test.
        val position = (list.adapter as TaskDialogAdapter).arrayListOf.indexOfFirst { it.sid == sid }
        // Exact 1080-pixel width. A height spec of 0 is UNSPECIFIED, so the list measures to its
        // content.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 100000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * createdFromResId gives the drawable resource the button background was inflated from, so it
     * can be compared with R.drawable ids.
     */
    private fun background(view: View) = shadowOf(view.findViewById<View>(R.id.tv_button).background).createdFromResId

    @Test
    fun videoTaskPlaysTheVideoThenClaimsAndShowsTheReward() {
        // Cleared so the context set below comes from the ad initialisation path, as the comment
        // in freshTasks describes.
        AppliContext.mAppContext = null
        initAds()
        val popup = open()
        val video = row(popup, 2445)
        // The title carries the watched count out of five, which starts at zero here.
        assertEquals("看视频领猪猪币(0/5)", text(video, com.ym.library.R.id.tv_title))
        assertEquals("100", text(video, R.id.tv_coin))
        assertEquals(R.drawable.item_dialog_task_blue_bg, background(video))
        // The video task's button is blue, while the button of task 2450 is red.
        assertEquals(R.drawable.item_dialog_task_red_bg, background(row(popup, 2450)))
        // Counts are taken before the tap, because earlier tests' calls stay in the server log.
        val reports = server.calls("app/v1/pigbox/reporting").size
        val claims = server.calls(reward).size

        video.findViewById<View>(R.id.tv_button).performClick()
        assertEquals("看完激励视频可领取奖励", ShadowToast.getTextOfLatestToast())
        // The ad answers on the main thread; the claim goes out when it closes.
        await { server.calls(reward).size > claims }
        // The claim names the video task by its sid.
        assertEquals("2445", server.calls(reward).last().params["sid"])
        // The sheet closes before the reward dialog appears.
        await { !popup.isShowing && ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("+100猪猪币", dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        // awaitCalls waits until the path has been called this many times, so exactly one report
        // follows the claim.
        assertEquals(reports + 1, awaitCalls("app/v1/pigbox/reporting", reports + 1).size)
        heard.clear()
        // Closing the reward dialog tells the listener to refresh the coins, and nothing else.
        tap(dialog.findViewById(R.id.iv_ok))
        assertEquals(listOf("rewardCoin"), heard)
        assertFalse(dialog.isShowing)
        // The next sheet counts the watched video.
        assertEquals("看视频领猪猪币(1/5)", text(row(open(), 2445), com.ym.library.R.id.tv_title))
    }

    @Test
    fun eachTaskKindTakesItsAction() {
        // None of the actions in this test should send a claim; the last line checks that against
        // this count.
        val claims = server.calls(reward).size
        var popup = open()
        // Task 2447 only shows a hint toast and closes the sheet.
        row(popup, 2447).findViewById<View>(R.id.tv_button).performClick()
        assertEquals("去首页答对10道题即可领取", ShadowToast.getTextOfLatestToast())
        assertFalse(popup.isShowing)
        // Any dismissal tells the listener to refresh the coins.
        assertEquals(listOf("rewardCoin"), heard)

        popup = open()
        // Task 2460 starts the web screen with a read.html page.
        row(popup, 2460).findViewById<View>(R.id.tv_button).performClick()
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(page.dataString!!.startsWith("waimai://nomal_web"))
        assertTrue(page.dataString!!.contains("read.html"))
        assertTrue("a web task leaves the sheet open", popup.isShowing)
        // The web task left the sheet open, so it is closed here before the next open().
        popup.dismiss()

        // Each of these sids closes the sheet, which reports rewardCoin, and then calls its own
        // listener method.
        for ((sid, callback) in listOf(2443 to "threeEat", 2444 to "pigDraw", 2448 to "turntable", 2449 to "openBox")) {
            heard.clear()
            popup = open()
            row(popup, sid).findViewById<View>(R.id.tv_button).performClick()
            assertFalse(popup.isShowing)
            assertEquals(listOf("rewardCoin", callback), heard)
        }
        // Opening pages and calling listeners sends no claims.
        assertEquals(claims, server.calls(reward).size)
    }

    @Test
    fun aClaimedTaskIsNotPaidAgain() {
        // The log may hold claims from other tests, so only the growth from this count is checked.
        val claims = server.calls(reward).size
        val popup = open()
        val button = row(popup, 2450).findViewById<View>(R.id.tv_button)
        // A second tap before the answer: the server pays the first claim only.
        button.performClick()
        button.performClick()
        // Both taps send a request; there is no client-side guard against the second one.
        assertEquals(claims + 2, awaitCalls(reward, claims + 2).size)
        // The two answers may come back in either order.
        await { ShadowToast.showedToast("奖励已领取") && ShadowDialog.getLatestDialog()?.isShowing == true }
        // Taken after both answers have arrived: one shows the "already claimed" toast, the other
        // the reward dialog.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("+20猪猪币", dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        // Only one answer pays out, so only one dialog was ever shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        // The balance rose by exactly one 20-coin reward.
        assertEquals(12345 + 20, coins())
        dialog.dismiss()

        // The next sheet shows it claimed, and its button does nothing.
        val claimed = row(open(), 2450)
        // A claimed task shows the claimed label on a gray button.
        assertEquals("已领取", text(claimed, R.id.tv_button))
        assertEquals(R.drawable.item_dialog_task_gray_bg, background(claimed))
        claimed.findViewById<View>(R.id.tv_button).performClick()
        // Tapping the claimed button opens no new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        // It also sends no request.
        assertEquals(claims + 2, server.calls(reward).size)
    }
}
