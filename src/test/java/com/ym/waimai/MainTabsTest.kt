/*
 * Robolectric tests of the red-pack list, the withdraw tab with its two grids, the main screen's
 * tabs across recreation, and a full withdrawal seen on the answer tab and the record list. host
 * adds a fragment to a fresh AppCompatActivity and commits at once, so each page can be tested on
 * its own. The base class's server records every request, and tests count calls per path before
 * and after an action. withdraw is shared by the last two tests: it opens the withdraw tab, picks
 * an amount and returns the toast text. A second call within one test therefore sees what the
 * first left on the server.
 */
package com.ym.waimai

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ym.modulecommon.base.BaseFragment
import com.ym.shared.ServerTestBase
import com.ym.waimai.activity.MainActivity
import com.ym.waimai.activity.WithdrawaRecordActivity
import com.ym.waimai.fragment.CrushFragment
import com.ym.waimai.fragment.RedPackFragment
import com.ym.waimai.module.HomeInfoEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/** The red-pack and withdraw tabs against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest : ServerTestBase() {

    /**
     * commitNow creates the fragment's view before returning, so callers may use requireView
     * straight away.
     */
    private fun <T : BaseFragment> host(fragment: T): T {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Gives the row count of the RecyclerView with this id, or 0 while it has no adapter yet, so
     * polling can start before loading ends.
     */
    private fun Fragment.rows(id: Int) = requireView().findViewById<RecyclerView>(id).adapter?.itemCount ?: 0

    /** The list's first row, laid out as on a phone. */
    private fun firstRow(list: RecyclerView): View {
        // Measures with unspecified specs, then lays out 1080 wide and very tall, so the list
        // binds its rows and child 0 is the first item.
        list.measure(0, 0); list.layout(0, 0, 1080, 100000)
        return list.getChildAt(0)
    }

    @Test
    fun redPackTabShowsTheListAndTheRules() {
        val page = host(RedPackFragment())
        until { page.rows(R.id.red_recycleview) == 3 }
        val first = firstRow(page.requireView().findViewById(R.id.red_recycleview))
        assertEquals("1元", first.findViewById<TextView>(R.id.tv_money).text.toString())
        assertEquals(60, first.findViewById<android.widget.ProgressBar>(R.id.progress_bar).progress)

        // The rules dialog opens from the rule icon and closes through its own close button.
        tap(page.requireView().findViewById(R.id.iv_rule))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun withdrawTabShowsBothListsSwitchesPanelsAndOpensRecordsAndSettings() {
        // The shared home info is set before the fragment is made, because the cash label is read
        // right after hosting without waiting; its "0.5" argument is the value shown.
        HomeCons.homeInfo = HomeInfoEntity(1, 0, 0, "n", "0.5", null, 0, 0, 0, 0, 0, null, "10")
        val page = host(CrushFragment())
        assertEquals("0.5", page.requireView().findViewById<TextView>(R.id.tv_money).text.toString())
        // The two lists load separately, and the wait ends only when the daily list has 3 rows and
        // the normal grid 4.
        until { page.rows(R.id.crush_recycleview) == 3 && page.rows(R.id.nomal_recycleview) == 4 }

        // Each tab label shows its own panel and hides the other.
        page.requireView().findViewById<View>(R.id.tv_nomal).performClick()
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.ll_nomal).visibility)
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.ll_every).visibility)
        page.requireView().findViewById<View>(R.id.tv_every).performClick()
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.ll_nomal).visibility)
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.ll_every).visibility)

        // Each tap starts an activity by deep link, and nextStartedActivity hands them back in the
        // order they were started.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        tap(page.requireView().findViewById(R.id.crush_iv_record))
        assertEquals("waimai://withdrawals_record", app.nextStartedActivity.data.toString())
        tap(page.requireView().findViewById(R.id.crush_iv_setting))
        assertEquals("waimai://my_setting", app.nextStartedActivity.data.toString())
    }

    @Test
    fun aRecreatedMainScreenShowsOnlyTheAnswerTab() {
        // The red-pack button shows the second fragment; after recreate, the restored manager must
        // show fragment1 and keep fragment2 hidden.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<View>(R.id.home_rb_redpack).performClick()
        // Waiting on fragment2's rows makes sure it was added and loaded before the activity is
        // recreated.
        until { main.get().supportFragmentManager.findFragmentByTag("fragment2")!!.rows(R.id.red_recycleview) == 3 }
        main.recreate()
        val fragments = main.get().supportFragmentManager
        assertTrue(fragments.findFragmentByTag("fragment1")!!.isVisible)
        assertFalse(fragments.findFragmentByTag("fragment2")!!.isVisible)
    }

    @Test
    fun theDailyListShowsOnceWhenTheViewIsMadeAgain() {
        val page = host(CrushFragment())
        until { page.rows(R.id.crush_recycleview) == 3 }
        // Detach then attach destroys and rebuilds the fragment's view while keeping the fragment
        // itself.
        page.parentFragmentManager.beginTransaction().detach(page).commitNow()
        page.parentFragmentManager.beginTransaction().attach(page).commitNow()
        var loaded = false
        // The observer sits on the new view's adapter, so only a load after re-attach sets loaded.
        // The count must then still be 3, with the earlier rows not added again.
        page.requireView().findViewById<RecyclerView>(R.id.crush_recycleview).adapter!!
            .registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() { override fun onChanged() { loaded = true } })
        until { loaded }
        assertEquals(3, page.rows(R.id.crush_recycleview))
    }

    /** Chooses the amount at [position] of the grid and withdraws it; gives the server's answer. */
    private fun withdraw(position: Int): String {
        // Cleared so that the toast wait below sees only this withdrawal's answer.
        ShadowToast.reset()
        val page = host(CrushFragment())
        page.requireView().findViewById<View>(R.id.tv_nomal).performClick()
        val grid = page.requireView().findViewById<RecyclerView>(R.id.nomal_recycleview)
        // Both the adapter count and the laid-out children must reach 4, because a child view is
        // clicked by position below.
        until { grid.adapter?.itemCount == 4 && grid.childCount == 4 }
        // A tap before an amount is chosen sends nothing (given time to reach the server).
        val withdrawals = server.calls("app/v1/answer/do_wd").size
        tap(page.requireView().findViewById(R.id.iv_crush))
        // A fixed real pause, because a request that should not happen gives nothing to wait for.
        Thread.sleep(500)
        assertEquals(withdrawals, server.calls("app/v1/answer/do_wd").size)
        grid.getChildAt(position).findViewById<View>(R.id.with_tv_money).performClick()
        val before = server.calls("app/v1/answer/wd_list").size
        tap(page.requireView().findViewById(R.id.iv_crush))
        until { ShadowToast.getLatestToast() != null }
        val call = server.calls("app/v1/answer/do_wd").last()
        // configId is the grid position plus one, so position 0 sends 1.
        assertEquals((position + 1).toString(), call.params["configId"])
        // The amounts are fetched again after the answer.
        until { server.calls("app/v1/answer/wd_list").size == before + 1 }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun aWithdrawalLowersTheCashShownAndIsRecordedAsPending() {
        // After the accepted withdrawal, a newly built main screen's answer tab and the record
        // list both show the result.
        assertEquals("提现申请已提交，请等待审核", withdraw(0))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val answers = main.supportFragmentManager.findFragmentByTag("fragment1")!!
        until { answers.requireView().findViewById<TextView>(R.id.answer_tv_money).text.toString() == "0.2元" }

        val records = Robolectric.buildActivity(WithdrawaRecordActivity::class.java).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.record_recycleview)
        until { list.adapter?.itemCount == 10 }
        val first = firstRow(list)
        assertEquals("审核中", first.findViewById<TextView>(R.id.tv_status).text.toString())
        assertEquals("0.3元", first.findViewById<TextView>(R.id.tv_money).text.toString())
        // Only the date part is compared, so the check passes at any time of day.
        assertTrue(first.findViewById<TextView>(R.id.tv_time).text.startsWith(SimpleDateFormat("yyyy-MM-dd").format(Date())))
    }

    @Test
    fun aWithdrawalPastTheRemainingCashIsRefused() {
        // Two withdrawals of the same amount in one test: the server keeps the first, so the
        // second is refused.
        assertEquals("提现申请已提交，请等待审核", withdraw(0))
        assertEquals("余额不足，暂不能提现0.3元", withdraw(0))
    }
}
