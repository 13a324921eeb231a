/*
 * Robolectric tests of the coin shop and its pages (player posts, address, order history, awaiting
 * receipt), the ranking with its yesterday dialog, and the sign-in and upgrade red packet lists,
 * each opened with the extras a caller would pass. Requests go to the base class's server, whose
 * answers a test replaces with server.on to cover failure and empty cases. open builds any
 * activity from a given intent, and row lays a list out at 1080 × 20000 so a holder exists for the
 * position asked. loadMore calls the refresh layout's stored listener as a swipe would. inserted
 * counts the rows announced as inserted, so a page is seen appended rather than the whole list
 * rebuilt.
 */
package com.ym.waimai

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.ym.library.utils.DateUtils
import com.ym.shared.ServerTestBase
import com.ym.stub.server.ShopHooks
import com.ym.stub.server.StubServer
import com.ym.waimai.activity.HistoricalOrdersActivity
import com.ym.waimai.activity.LotMallActivity
import com.ym.waimai.activity.MyBankActivity
import com.ym.waimai.activity.PlayerPostingActivity
import com.ym.waimai.activity.RankingActivity
import com.ym.waimai.activity.ShippingAddressActivity
import com.ym.waimai.activity.TaskActivity
import com.ym.waimai.activity.WaitActivity
import com.ym.waimai.adapter.MyBankAdapter
import org.json.JSONObject
import org.junit.After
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
import java.time.Duration

/** The shop, its pages, the ranking and the red packet screens against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShopScreensTest : ServerTestBase() {

    /** Each test starts from the data files (the hooks keep what was bought, saved and received). */
    @After
    fun resetServer() = ShopHooks().register(server)

    /**
     * The given intent is pointed at T, so callers pass only extras.
     */
    private inline fun <reified T : Activity> open(intent: Intent = Intent()): T =
        Robolectric.buildActivity(T::class.java, intent.setClass(RuntimeEnvironment.getApplication(), T::class.java)).setup().get()

    private fun RecyclerView.rows() = adapter?.itemCount ?: 0

    private fun RecyclerView.row(position: Int): View {
        // Exact 1080 × 20000 specs bind every row up to the position asked; without a layout pass
        // findViewHolderForAdapterPosition returns null.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun loadMore(layout: SmartRefreshLayout) {
        // Reads the private field where SmartRefreshLayout keeps its load-more listener, and calls
        // the listener directly to start a page load without a drag gesture.
        val field = SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener")
        field.isAccessible = true
        (field.get(layout) as OnLoadMoreListener).onLoadMore(layout)
    }

    /** Counts the rows the adapter announces as inserted. */
    private fun RecyclerView.inserted(): IntArray {
        // A one-element array, so the observer's increments stay visible to the caller after
        // return.
        val count = intArrayOf(0)
        adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { count[0] += itemCount }
        })
        return count
    }

    @Test
    fun shopShowsCoinsTabsGoodsBuysAndOpensItsPages() {
        // pigcoin 2000 is the balance the screen shows and checks purchases against.
        val shop = open<LotMallActivity>(Intent().putExtra("pigcoin", 2000))
        assertEquals("我的猪猪币：2000", shop.findViewById<TextView>(R.id.tv_coin_number).text.toString())
        val tabs = shop.findViewById<TabLayout>(R.id.lotmall_tablayout)
        assertEquals(2, tabs.tabCount)
        // The selected tab's custom view is bold, and selecting tab 1 below removes tab 0's custom
        // view.
        assertEquals(Typeface.BOLD, (tabs.getTabAt(0)!!.customView as TextView).typeface.style)
        val grid = { shop.findViewById<View>(R.id.lotmall_viewpager).findViewById<RecyclerView>(R.id.mall_recycleview) }
        until { grid()?.rows() == 5 }

        // Good 1 fits within 2000 coins and is bought on the server; good 2 costs more, so the
        // screen refuses it with a toast.
        grid().row(0).findViewById<View>(R.id.tv_btn_text).performClick()
        assertEquals("1", awaitCalls("app/v1/pigbox/shop/buy")[0].params["goodsId"])
        grid().row(1).findViewById<View>(R.id.tv_btn_text).performClick()
        assertEquals("您的余额不足，暂时无法兑换", ShadowToast.getTextOfLatestToast())

        tabs.getTabAt(1)!!.select()
        assertEquals(null, tabs.getTabAt(0)!!.customView)
        assertEquals("折扣商品专区", (tabs.getTabAt(1)!!.customView as TextView).text.toString())

        tap(shop.findViewById(R.id.tv_rule))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        val app = shadowOf(RuntimeEnvironment.getApplication())
        val pages = mapOf(R.id.tv_player_posting to "waimai://posting", R.id.tv_my_address to "waimai://my_address",
            R.id.tv_history_order to "waimai://history", R.id.tv_wait_receiver to "waimai://waite")
        // Only the part before "?" is compared, so any query on the link is ignored.
        for ((id, link) in pages) {
            tap(shop.findViewById(id))
            val next = app.nextStartedActivity
            assertEquals(link, next.data.toString().substringBefore('?'))
            if (id == R.id.tv_wait_receiver) {
                // Opens the awaiting-receipt intent to check the page sets its title from it.
                val wait = open<WaitActivity>(Intent(next))
                assertEquals("待收货", wait.findViewById<TextView>(R.id.tv_title).text.toString())
            }
        }
    }

    @Test
    fun shopIsMadeAgainWhenTheSystemRecreatesIt() {
        // recreate right after setup rebuilds the activity and its pager, and the new grid must
        // still load its five goods.
        val shop = Robolectric.buildActivity(LotMallActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LotMallActivity::class.java).putExtra("pigcoin", 2000)).setup().recreate().get()
        val grid = { shop.findViewById<View>(R.id.lotmall_viewpager).findViewById<RecyclerView>(R.id.mall_recycleview) }
        until { grid()?.rows() == 5 }
    }

    @Test
    fun aGoodPastTheAccountsCoinsIsRefused() {
        // The screen checks the coins it was opened with; the server checks the account's own.
        val shop = open<LotMallActivity>(Intent().putExtra("pigcoin", 20000))
        val grid = { shop.findViewById<View>(R.id.lotmall_viewpager).findViewById<RecyclerView>(R.id.mall_recycleview) }
        until { grid()?.rows() == 5 }
        val buys = server.calls("app/v1/pigbox/shop/buy").size
        // At 20000 screen coins all three buys of good 2 reach the server. With 12345 on the
        // account and 5000 each, two succeed, leaving 12345 − 10000 = 2345. The history then holds
        // its one starting order plus the two bought, 3 in all.
        for (i in 1..3) {
            grid().row(1).findViewById<View>(R.id.tv_btn_text).performClick()
            // Waits for each click's own request, so the three buys go out one after another.
            awaitCalls("app/v1/pigbox/shop/buy", buys + i)
        }
        assertEquals(12345 - 2 * 5000, coins())
        val orders = open<HistoricalOrdersActivity>().findViewById<RecyclerView>(R.id.recycler_history)
        until { orders.rows() > 0 }
        assertEquals(3, orders.rows())
    }

    @Test
    fun postsPageOnLoadMoreAndSayWhenNoMoreComes() {
        val posts = open<PlayerPostingActivity>()
        val list = posts.findViewById<RecyclerView>(R.id.player_recycleview)
        until { list.rows() == 10 }
        // Registered after the first page, so only appended rows are counted.
        val inserted = list.inserted()

        loadMore(posts.findViewById(R.id.player_refreshLayout))
        until { list.rows() == 12 }
        assertEquals(2, inserted[0])
        // Page 2 adds 2 rows. The next load returns nothing, so the list stays at 12 rows and
        // shows an empty-data toast.
        assertEquals("2", server.calls("app/v1/pigbox/shop/order_show").last().params["page"])

        loadMore(posts.findViewById(R.id.player_refreshLayout))
        until { ShadowToast.getTextOfLatestToast() == "返回数据为空" }
        assertEquals(12, list.rows())
    }

    @Test
    fun postsSayWhenTheServerFails() {
        // server.on replaces this path's answer for the rest of the test.
        server.on("app/v1/pigbox/shop/order_show") { StubServer.Reply.fail("500", "down") }
        open<PlayerPostingActivity>()
        until { ShadowToast.getTextOfLatestToast() == "服务器异常" }
    }

    @Test
    fun addressLoadsPicksARegionAndSaves() {
        val page = open<ShippingAddressActivity>()
        val area = page.findViewById<TextView>(R.id.address_et_area)
        // The saved address fills the form before the region picker is used.
        until { area.text.toString() == "广东省 广州市 天河区" }
        assertEquals("张三", page.findViewById<EditText>(R.id.address_et_name).text.toString())

        tap(area)
        // The region picker is three dialogs in a row, one per level. Choosing items 1, 1 and 0
        // gives the region checked below, and each idle lets the next dialog open.
        for (choice in listOf(1, 1, 0)) {
            val picker = ShadowDialog.getLatestDialog() as AlertDialog
            shadowOf(picker).clickOnItem(choice)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("广东省 深圳市 南山区", area.text.toString())

        tap(page.findViewById(R.id.address_tv_save))
        val body = JSONObject(awaitCalls("app/v1/pigbox/shop/update_address")[0].body)
        assertEquals("广东省 深圳市 南山区", body.getString("region"))
        // The saved record's id is sent back together with the new region.
        assertEquals(1, body.getInt("id"))
        // The page closes only after a successful save, and the toast is checked after that.
        until { page.isFinishing }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addressAsksForEachEmptyFieldAndSaysWhenSavingFails() {
        val page = open<ShippingAddressActivity>()
        val area = page.findViewById<TextView>(R.id.address_et_area)
        until { area.text.isNotEmpty() }
        val saves = server.calls("app/v1/pigbox/shop/update_address").size
        val fields = listOf(R.id.address_et_name to "名字不能为空", R.id.address_et_phone to "电话号码不能为空",
            R.id.address_et_area to "请选择地址", R.id.address_et_detail_address to "请输入详细地址")
        // Each field is emptied alone and then restored, so each tap fails on that field only;
        // none of the four taps sends a save request.
        for ((id, toast) in fields) {
            val field = page.findViewById<TextView>(id)
            val text = field.text.toString()
            field.text = ""
            tap(page.findViewById(R.id.address_tv_save))
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
            field.text = text
        }
        assertEquals(saves, server.calls("app/v1/pigbox/shop/update_address").size)

        server.on("app/v1/pigbox/shop/update_address") { StubServer.Reply.fail("500", "down") }
        tap(page.findViewById(R.id.address_tv_save))
        until { ShadowToast.getTextOfLatestToast() == "保存失败" }
        // A failed save keeps the page open.
        assertFalse(page.isFinishing)
    }

    @Test
    fun orderHistoryShowsOrdersOrTheEmptyView() {
        val page = open<HistoricalOrdersActivity>()
        until { page.findViewById<RecyclerView>(R.id.recycler_history).rows() == 1 }
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_empty).visibility)

        // An empty order list hides the list and shows the empty view.
        server.on("app/v1/pigbox/shop/order") { StubServer.Reply.ok(emptyList<Any>()) }
        val empty = open<HistoricalOrdersActivity>()
        until { empty.findViewById<View>(R.id.tv_empty).visibility == View.VISIBLE }
        assertEquals(View.GONE, empty.findViewById<View>(R.id.recycler_history).visibility)
    }

    @Test
    fun rankingShowsListAndCardLoadsMoreAndYesterdaysRanking() {
        val page = open<RankingActivity>()
        val list = page.findViewById<RecyclerView>(R.id.id_recycleview)
        until { list.rows() == 10 }
        assertEquals("我", page.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("5元", page.findViewById<TextView>(R.id.tv_money).text.toString())
        val inserted = list.inserted()

        loadMore(page.findViewById(R.id.id_refreshLayout))
        until { list.rows() == 12 }
        assertEquals(2, inserted[0])
        loadMore(page.findViewById(R.id.id_refreshLayout))
        // Two virtual seconds give any further request time to go out. The second load sends none:
        // page 2 is asked for once and page 3 never.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, server.calls("app/v1/pigbox/ranking").count { it.params["page"] == "2" })
        assertEquals(0, server.calls("app/v1/pigbox/ranking").count { it.params["page"] == "3" })

        page.findViewById<View>(R.id.id_iv_yestoday_ranking).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's issue label is today's date in DateUtils' year-month-day format with a
        // suffix.
        assertEquals(DateUtils.getCurrentDate(DateUtils.dateFormatYMD) + "期", dialog.findViewById<TextView>(R.id.tv_date_time).text.toString())
        val yesterday = dialog.findViewById<RecyclerView>(R.id.yes_id_recycleview)
        until { yesterday.rows() == 10 }
        val yesInserted = yesterday.inserted()
        loadMore(dialog.findViewById(R.id.yes_id_refreshLayout))
        until { yesterday.rows() == 12 }
        assertEquals(2, yesInserted[0])
        dialog.findViewById<View>(R.id.id_iv_dismiss).performClick()
        assertFalse(dialog.isShowing)
        shadowOf(Looper.getMainLooper()).idle() // the dialog's dismiss listener
        page.findViewById<View>(R.id.id_iv_yestoday_ranking).performClick()
        val again = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.yes_id_recycleview)
        until { again.rows() == 10 }
        // Reopening after dismiss starts yesterday's ranking again from page 1.
        assertEquals("1", server.calls("app/v1/pigbox/ranking_yesterday").last().params["page"])
        ShadowDialog.getLatestDialog().dismiss()

        page.findViewById<View>(R.id.id_iv_ranking_rule).performClick()
        val rule = ShadowDialog.getLatestDialog()
        assertTrue(rule.isShowing)
        rule.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(rule.isShowing)
    }

    @Test
    fun signInRedPacketsShowCountsAndReceiveOrAreRefused() {
        // The extras (3 of 5 videos watched, 2 sign-in days) fill the header without a request.
        val page = open<TaskActivity>(Intent().putExtra("videoNum", 3).putExtra("videoCount", 5).putExtra("signDays", 2))
        assertEquals("2", page.findViewById<TextView>(R.id.tv_fen_number).text.toString())
        assertEquals("(看视频3/5)", page.findViewById<TextView>(R.id.tv_video_number).text.toString())
        val list = { page.findViewById<RecyclerView>(R.id.task_recycleview) }
        until { list().rows() == 3 }
        val loads = server.calls("app/v1/pigbox/signList").size

        // Row 1 is not yet claimable, so its refusal sends no list reload. Row 0 is received, the
        // list reloads once, and that row then reads as done.
        list().row(1).performClick()
        until { ShadowToast.getTextOfLatestToast() == "还未达到领取条件" }
        assertEquals(loads, server.calls("app/v1/pigbox/signList").size)

        list().row(0).performClick()
        until { ShadowToast.getTextOfLatestToast() == "领取成功" && server.calls("app/v1/pigbox/signList").size == loads + 1 }
        until { list().rows() == 3 && list().row(0).findViewById<TextView>(R.id.tv_status).text.toString() == "已完成" }

        tap(page.findViewById(R.id.tv_rule))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun upgradeRedPacketsShowTheLevelAndReceive() {
        val page = open<MyBankActivity>(Intent().putExtra("level", 7))
        assertEquals("35.00%", page.findViewById<TextView>(R.id.tv_progress).text.toString())
        assertEquals(7, page.findViewById<ProgressBar>(R.id.progress_bar).progress)
        val list = page.findViewById<RecyclerView>(R.id.bank_recycleview)
        until { list.rows() == 3 }
        assertEquals("13", page.findViewById<TextView>(R.id.id_tv_level_number).text.toString())
        // A row bound to the claimable packet wobbles, and stops when bound to one in progress.
        val adapter = list.adapter as MyBankAdapter
        // One holder is bound by hand to rows 1 and 2, so the animation is read on the same view
        // across both binds, as when a recycled row is rebound.
        val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(1))
        adapter.onBindViewHolder(holder, 1)
        assertTrue(holder.itemView.findViewById<View>(R.id.rl_right).animation != null)
        adapter.onBindViewHolder(holder, 2)
        assertEquals(null, holder.itemView.findViewById<View>(R.id.rl_right).animation)

        page.findViewById<RecyclerView>(R.id.bank_recycleview).row(1).performClick()
        until { ShadowToast.getTextOfLatestToast() == "领取成功" }
        // The packet in row 1 is sent with id 22, taken from the server's list.
        assertEquals("22", server.calls("app/v1/pigbox/hongbao/receive").last().params["id"])
    }
}
