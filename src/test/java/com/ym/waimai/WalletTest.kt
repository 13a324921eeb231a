/*
 * Robolectric tests for the wallet activity and its three withdraw tabs, run against the stub
 * server from ServerTestBase. Several tests swap the task-list answer with server.on, and
 * serveTheDataFileAgain restores the WalletHooks routes afterwards. It also resets the static
 * selection fields that would otherwise carry a chosen amount into the next test. row() lays a
 * list out at phone width before fetching a row's view holder, and callOf captures the single
 * request an action sends. Withdrawal tests select an amount, tap the withdraw button, and wait
 * for the server's answer as a toast.
 */
package com.ym.waimai

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.ym.shared.ServerTestBase
import com.ym.stub.server.StubServer
import com.ym.stub.server.WalletHooks
import com.ym.waimai.activity.MyMoneyActivity
import com.ym.waimai.adapter.WithdrawAdapter
import com.ym.waimai.fragment.CrushFragment
import com.ym.waimai.fragment.EveryDayFragment
import com.ym.waimai.fragment.NomalFragment
import com.ym.waimai.fragment.UpgradeFragment
import com.ym.waimai.module.CrushListEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The wallet (waimai://mymoney) and its three withdraw tabs. */
@RunWith(RobolectricTestRunner::class)
class WalletTest : ServerTestBase() {

    /**
     * Path of the task list, which is reloaded after withdrawals and prize dialogs.
     */
    private val tasks = "app/v1/answer/wdTaskList"

    /** Three unfinished tasks (toast, dream, pig card), then a finished one; two amounts. */
    private val taskList = """{"has":[{"id":1,"amount":30,"timeLong":60,"uuid":"every-a"},{"id":2,"amount":100,"timeLong":0,"uuid":"every-b"}],
        "list":[{"id":4,"title":"答对10题","now":4,"all":10},{"id":5,"title":"掷骰子","now":0,"all":1},
        {"id":6,"title":"刮卡片","now":0,"all":1},{"id":7,"title":"看视频","now":1,"all":1}]}"""

    /**
     * Runs after every test, so overrides made with server.on do not leak into later tests.
     */
    @After
    fun serveTheDataFileAgain() {
        // Registering WalletHooks again puts back its routes in place of any the test replaced.
        WalletHooks().register(server)
        // These selections are static, so they would otherwise survive into the next test.
        EveryDayFragment.selectPosition = -1
        UpgradeFragment.selectPosition = -1
    }

    /**
     * Moves the main looper's clock forward by ms, running the tasks that fall due.
     */
    private fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The request the action sends to path. */
    private fun callOf(path: String, action: () -> Unit): StubServer.Call {
        // Counting first means an earlier call to the same path cannot satisfy the wait.
        val before = server.calls(path).size
        action()
        // The last call is taken once the count has grown by one, so it is the one the action
        // sent.
        return awaitCalls(path, before + 1).last()
    }

    /**
     * myCoins is the balance the activity shows in its header.
     */
    private fun open(coins: Int = 0) = Robolectric.buildActivity(MyMoneyActivity::class.java,
        android.content.Intent().putExtra("myCoins", coins)).setup().get()

    /** The list's rows, laid out as on a phone. */
    private fun row(list: RecyclerView, position: Int): View {
        // Exact 1080-pixel width with an UNSPECIFIED height. The layout height of 100000 keeps
        // every row attached, so any position has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 100000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The screen opened on its upgrade tab. */
    private fun upgradeTab(): UpgradeFragment {
        // money_tv_three switches to the third tab, whose fragment is added under the tag
        // fragment3.
        val screen = open()
        screen.findViewById<View>(R.id.money_tv_three).performClick()
        return screen.supportFragmentManager.findFragmentByTag("fragment3") as UpgradeFragment
    }

    /**
     * Reads a text view in a dialog as a plain string.
     */
    private fun dialogText(dialog: Dialog, id: Int) = dialog.findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheCoinsAndSwitchesTabsAndOpensTheRecords() {
        // The coin count passed in the intent appears in the header together with its yuan value.
        val screen = open(12345)
        assertEquals("12345猪猪币(1.23元)", screen.findViewById<TextView>(R.id.tv_money).text.toString())
        val one = screen.findViewById<TextView>(R.id.money_tv_one)
        val two = screen.findViewById<TextView>(R.id.money_tv_two)
        val fragments = screen.supportFragmentManager
        // The first tab's fragment is present from the start.
        assertTrue(fragments.findFragmentByTag("fragment1") is EveryDayFragment)
        two.performClick()
        // Switching tabs hides the previous fragment instead of removing it, so both stay findable
        // by tag.
        assertTrue(fragments.findFragmentByTag("fragment2")!!.isVisible)
        assertTrue(fragments.findFragmentByTag("fragment1")!!.isHidden)
        // The selected tab's text turns color_333333 and the unselected one color_5C9432.
        assertEquals(screen.getColor(R.color.color_333333), two.currentTextColor)
        assertEquals(screen.getColor(R.color.color_5C9432), one.currentTextColor)
        screen.findViewById<View>(R.id.money_tv_three).performClick()
        assertTrue(fragments.findFragmentByTag("fragment3") is UpgradeFragment)
        assertTrue(fragments.findFragmentByTag("fragment2")!!.isHidden)
        screen.findViewById<View>(R.id.money_tv_record).performClick()
        // The record link opens the withdrawals-record deep link.
        assertEquals("waimai://withdrawals_record", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    @Test
    fun everyDayWithdrawsAnAmountWhoseCountdownIsOverOnceADay() {
        val screen = open()
        val amounts = screen.findViewById<RecyclerView>(R.id.mall_recycleview)
        // The data file serves two daily amounts.
        until { amounts.adapter?.itemCount == 2 }
        // It also serves three tasks.
        assertEquals(3, screen.findViewById<RecyclerView>(R.id.every_recycleview).adapter!!.itemCount)
        val withdrawals = server.calls("app/v1/answer/do_wd_everyDay").size
        // With no amount chosen, the tap only shows the "choose an amount" toast.
        tap(screen.findViewById(R.id.tv_crush))
        assertEquals("请选择提现金额", ShadowToast.getTextOfLatestToast())
        // The test waits 200 ms to make sure no request follows.
        idle(200)
        assertEquals(withdrawals, server.calls("app/v1/answer/do_wd_everyDay").size)

        /** Withdraws the amount at [position]; gives the server's answer. */
        fun withdraw(position: Int): String {
            // Choosing the amount updates the selection.
            row(amounts, position).findViewById<View>(R.id.with_tv_money).performClick()
            // Resetting the toasts lets the wait below see only the answer to this tap.
            ShadowToast.reset()
            tap(screen.findViewById(R.id.tv_crush))
            until { ShadowToast.getLatestToast() != null }
            return ShadowToast.getTextOfLatestToast()
        }
        // The second amount still counts down.
        assertEquals("还未到提现时间", withdraw(1))
        // The withdrawal request carries the amount's uuid as configId.
        assertEquals("every-2", server.calls("app/v1/answer/do_wd_everyDay").last().params["configId"])
        // The first amount's countdown is over, so the withdrawal is accepted.
        assertEquals("0.01元提现申请已提交，请等待审核", withdraw(0))
        // Withdrawing the same amount again on the same day is refused.
        assertEquals("今日已提现", withdraw(0))
    }

    @Test
    fun aReloadWithOtherAmountsAsksForTheChoiceAgain() {
        // Serves taskList, which has two amounts.
        server.on(tasks) { StubServer.Reply.ok(JsonParser().parse(taskList)) }
        // The controller is kept so the screen can be paused and resumed later.
        val screen = Robolectric.buildActivity(MyMoneyActivity::class.java, Intent().putExtra("myCoins", 0)).setup()
        val amounts = screen.get().findViewById<RecyclerView>(R.id.mall_recycleview)
        until { amounts.adapter?.itemCount == 2 }
        // Selects the second amount, which the reload below removes.
        row(amounts, 1).findViewById<View>(R.id.with_tv_money).performClick()
        // Coming back to the screen loads the list again, now with the first amount only.
        server.on(tasks) { StubServer.Reply.ok(JsonParser().parse(taskList).asJsonObject.apply { getAsJsonArray("has").remove(1) }) }
        // Resuming the screen loads the list again from the replaced route.
        screen.pause().resume()
        until { amounts.adapter?.itemCount == 1 }
        tap(screen.get().findViewById(R.id.tv_crush))
        // The selection pointed past the one remaining amount, so the screen asks for a choice
        // again.
        assertEquals("请选择提现金额", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRecycledAmountRowShowsItsOwnCountdown() {
        // Builds an entry whose countdown fields equal seconds and whose uuid is every-seconds.
        fun amount(seconds: Int) = CrushListEntity.HasBean(seconds, null, null, seconds, 100, null, null, "every-$seconds")
        val adapter = WithdrawAdapter(listOf(amount(100), amount(50)))
        val row = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        // Binding the 100-second entry starts its timer on this row.
        adapter.onBindViewHolder(row, 0)
        idle(500)
        // Rebinding the same holder to the 50-second entry is what a recycled row goes through.
        adapter.onBindViewHolder(row, 1)
        // The first amount's timer ticks again in between; the row shows the second amount's time.
        idle(600)
        // The row shows the 50-second entry's time, not the 100-second entry's, even though the
        // old timer still ticks.
        assertEquals("00:51", row.with_tv_desc.text.toString())
    }

    @Test
    fun unfinishedTasksToastOrOpenTheirPages() {
        server.on(tasks) { StubServer.Reply.ok(JsonParser().parse(taskList)) }
        val screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.every_recycleview)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // taskList holds four tasks.
        until { list.adapter?.itemCount == 4 }

        // Task 4 is at 4 of 10 answers, so tapping it only shows a hint toast.
        row(list, 0).findViewById<View>(R.id.rl_anim).performClick()
        assertEquals("答对10题,即可直接提现", ShadowToast.getTextOfLatestToast())

        // Task 5 opens a dialog.
        row(list, 1).findViewById<View>(R.id.rl_anim).performClick()
        val dream = ShadowDialog.getLatestDialog()
        // Its ok button closes the dialog.
        dream.findViewById<View>(R.id.iv_ok).performClick()
        assertTrue(!dream.isShowing)
        // It also opens a page whose URL-encoded query holds is_popup1=1.
        assertTrue(app.nextStartedActivity.dataString!!.contains("is_popup1%3D1"))

        // Task 6 opens a dialog of its own.
        row(list, 2).findViewById<View>(R.id.rl_anim).performClick()
        val card = ShadowDialog.getLatestDialog()
        assertNotSame(dream, card)
        // Its ok button opens a nomal_web page.
        card.findViewById<View>(R.id.iv_ok).performClick()
        assertTrue(app.nextStartedActivity.dataString!!.startsWith("waimai://nomal_web"))
    }

    @Test
    fun finishedTaskSpinsTheTurntableToTheServersPrize() {
        server.on(tasks) { StubServer.Reply.ok(JsonParser().parse(taskList)) }
        val screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.every_recycleview)
        until { list.adapter?.itemCount == 4 }
        // Task 7 is complete at 1 of 1, so tapping it opens the turntable dialog.
        row(list, 3).findViewById<View>(R.id.rl_anim).performClick()
        val turntable = ShadowDialog.getLatestDialog()
        val spin = callOf("app/v1/pigbox/mammon/turnV2") { turntable.findViewById<View>(R.id.iv_start).performClick() }
        // The spin request names the finished task's id.
        assertEquals("7", spin.params["taskId"])
        // The prize dialog replaces the turntable as the latest dialog.
        until { ShadowDialog.getLatestDialog() !== turntable }
        assertTrue(!turntable.isShowing)
        // WalletHooks keeps the prize it last returned, so the test can compare the dialog with
        // it.
        val prize = WalletHooks.lastPrize
        val shown = ShadowDialog.getLatestDialog()
        // A prize with id 2 shows its coin count in tv_coins. Any other prize shows its title in
        // tv_money.
        if (prize.get("id").asInt == 2) assertEquals(prize.get("coins").asString, dialogText(shown, R.id.tv_coins))
        else assertEquals(prize.get("title").asString, dialogText(shown, R.id.tv_money))
        // Its button reloads the tasks.
        callOf(tasks) { shown.findViewById<View>(R.id.iv_ok).performClick() }
    }

    @Test
    fun normalTabWithdrawsTheChosenAmount() {
        val screen = open()
        screen.findViewById<View>(R.id.money_tv_two).performClick()
        val fragment = screen.supportFragmentManager.findFragmentByTag("fragment2") as NomalFragment
        // The grid belongs to the fragment's view, not the activity's.
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.nomal_recycleview)
        // The test waits until more than one amount is present, so position 1 exists.
        until { (grid.adapter?.itemCount ?: 0) > 1 }
        // A tap before an amount is chosen sends nothing (given time to reach the server).
        val withdrawals = server.calls("app/v1/answer/do_wd").size
        fragment.requireView().findViewById<View>(R.id.tv_crush).performClick()
        // The request would go out off the main thread, so real time passes before the count is
        // checked.
        Thread.sleep(500)
        assertEquals(withdrawals, server.calls("app/v1/answer/do_wd").size)
        row(grid, 1).findViewById<View>(R.id.with_tv_money).performClick()
        // The selection is kept in CrushFragment's static field.
        assertEquals(1, CrushFragment.selectPosition)
        val lists = server.calls("app/v1/answer/wd_list").size
        val call = callOf("app/v1/answer/do_wd") { fragment.requireView().findViewById<View>(R.id.tv_crush).performClick() }
        // The chosen amount's configId is sent.
        assertEquals("2", call.params["configId"])
        // After withdrawing, the tab reloads its list.
        until { server.calls("app/v1/answer/wd_list").size > lists }
    }

    @Test
    fun upgradeTabWithdrawsAReadyRowOnceAndReloads() {
        val fragment = upgradeTab()
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.upgrade_recycleview)
        // The data file gives five rows, including headers.
        until { grid.adapter?.itemCount == 5 }
        // Row 3 is the header of the sign-in rows.
        assertEquals("打卡提现", row(grid, 3).findViewById<TextView>(R.id.tv_title).text.toString())
        val signs = server.calls("app/v1/pigbox/do_wd_sign").size
        // As on the daily tab, a tap with nothing chosen sends no request within 200 ms.
        fragment.requireView().findViewById<View>(R.id.tv_crush).performClick()
        idle(200)
        assertEquals(signs, server.calls("app/v1/pigbox/do_wd_sign").size)

        /** Withdraws the row at [position]; gives the server's answer. */
        fun withdraw(position: Int): String {
            row(grid, position).findViewById<View>(R.id.with_tv_money).performClick()
            ShadowToast.reset()
            val lists = server.calls("app/v1/pigbox/shop/list").size
            fragment.requireView().findViewById<View>(R.id.tv_crush).performClick()
            // Each answer both toasts and reloads the shop list. Waiting for both ensures the grid
            // is fresh for the next withdraw().
            until { ShadowToast.getLatestToast() != null && server.calls("app/v1/pigbox/shop/list").size > lists }
            return ShadowToast.getTextOfLatestToast()
        }
        // The sign-in row is not reached yet; the level-2 row is.
        assertEquals("还未达到提现条件", withdraw(4))
        // Row 4 sends id 21 and is refused because its condition is not met.
        assertEquals("21", server.calls("app/v1/pigbox/do_wd_sign").last().params["id"])
        // Row 1 (id 11) is accepted.
        assertEquals("0.5元提现申请已提交，请等待审核", withdraw(1))
        assertEquals("11", server.calls("app/v1/pigbox/do_wd_sign").last().params["id"])
        // Repeating the same row is refused as already withdrawn.
        assertEquals("已提现", withdraw(1))
    }

    @Test
    fun upgradeTabWithoutTheWxListShowsItsHeaders() {
        // A shop list whose only key is an empty discount array.
        server.on("app/v1/pigbox/shop/list") { StubServer.Reply.ok(JsonParser().parse("""{"discount":[]}""")) }
        val fragment = upgradeTab()
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.upgrade_recycleview)
        // Only two rows remain.
        until { grid.adapter?.itemCount == 2 }
        // The sign-in header moves to position 1.
        assertEquals("打卡提现", row(grid, 1).findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
