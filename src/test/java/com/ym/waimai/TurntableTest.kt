package com.ym.waimai

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.gson.JsonParser
import com.ym.admodule.AdTestBase
import com.ym.modulecommon.utils.SettingPreference
import com.ym.stub.server.EventHooks
import com.ym.stub.server.TurntableHooks
import com.ym.waimai.adapter.BoxAdapter
import com.ym.waimai.listener.OnRecycleItemClickListener
import com.ym.waimai.listener.OnRefreshListener
import com.ym.waimai.module.BoxEntity
import com.ym.waimai.utils.TurntableDialog
import com.ym.waimai.utils.TurntableUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The lucky wheel (TurntableDialog) and the treasure boxes' countdown. */
@RunWith(RobolectricTestRunner::class)
class TurntableTest : AdTestBase() {
    /**
     * Collects each onRefresh type in order; the wheel reports 1 and a finished box reports 0.
     */
    private val refreshed = mutableListOf<Int?>()
    private val onRefresh = object : OnRefreshListener {
        override fun onRefresh(type: Int?) { refreshed += type }
    }

    private val list = "app/v1/pigbox/mammon/list"
    private val turn = "app/v1/pigbox/mammon/turn"
    /**
     * The toast a tap shows when it starts the video; spin() waits for it.
     */
    private val videoFirst = "看完激励视频可启动抽奖转盘"

    @Before
    fun freshWheel() {
        // LAST_SPIN is keyed by token; clearing it leaves a spin available.
        TurntableHooks.LAST_SPIN.clear()
        // The host plays the wheel's sounds as a device would.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        initAds()
        slot("common_video", entry("chuanshanjia", CODES.getValue("chuanshanjia"), 7))
    }

    /** Taps the lottery button until the list has come and the tap starts the video. */
    private fun spin(wheel: Dialog) = await {
        tap(wheel.findViewById(R.id.btn_turntable_lottery))
        ShadowToast.getTextOfLatestToast() == videoFirst
    }

    /**
     * Counts the event reports of big-image ads that loaded successfully.
     */
    private fun bigImages() = EventHooks.EVENTS.count { it["action"].asString == "pull_success" && it["ad_model"].asString == "bigimg" }

    @Test
    fun aVideoSpinsTheWheelToTheServersPrize() {
        val reports = server.calls("app/v1/pigbox/reporting").size
        val lists = server.calls(list).size
        val turns = server.calls(turn).size
        val bigImages = bigImages()
        TurntableDialog.showTurntable(activity, onRefresh)
        val wheel = ShadowDialog.getLatestDialog()
        spin(wheel)
        await { refreshed.isNotEmpty() }
        assertEquals(reports + 1, server.calls("app/v1/pigbox/reporting").size)
        assertEquals(turns + 1, server.calls(turn).size)
        // The wheel stops on the prize's sector (60 degrees each, four turns); the dialog names that prize.
        val rotation = wheel.findViewById<View>(R.id.id_iv_zhuanpan).rotation
        assertEquals(rotation, wheel.findViewById<View>(R.id.iv_turntable_bg).rotation, 0f)
        // For example, a rotation of 1320 gives (1440 − 1320) / 60 + 1 = 3, the third prize in the
        // list.
        val sector = ((1440 - rotation) / 60).toInt() + 1
        // Reads the same data file the stub serves for the list path.
        val prizes = JsonParser().parse(File("stubs/server-data/$list.json").readText()).asJsonObject.getAsJsonArray("list")
        val prize = prizes.map { it.asJsonObject }.first { it["id"].asInt == sector }["title"].asString
        assertEquals(prize, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_content).text.toString())
        // The wheel refreshes once, with type 1.
        assertEquals(listOf<Int?>(1), refreshed)
        // The list is asked again and now counts down to the next spin.
        await { server.calls(list).size == lists + 2 && wheel.findViewById<View>(R.id.tv_main_turntable_time).isShown }
        // The prize dialog's feed ad and the one it loads for later have come (none is left for the next test).
        await { bigImages() == bigImages + 2 }

        // Once the wait is over, a second spin turns the wheel by its own animation alone: the first one's stays still.
        val first = TurntableUtils::class.java.getDeclaredField("rotationAnimator").apply { isAccessible = true }.get(TurntableDialog) as ValueAnimator
        // Set if the first spin's animator updates again during the second spin.
        var firstAgain = false
        first.addUpdateListener { firstAgain = true }
        // Without this, the list fetched after the wait would still report no spin left.
        TurntableHooks.LAST_SPIN.clear()
        // Thirty-one minutes passes the 30-minute wait shown by the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31))
        await { !wheel.findViewById<View>(R.id.tv_main_turntable_time).isShown }
        // Clears the earlier toast so that spin() waits for the new one.
        ShadowToast.reset()
        spin(wheel)
        // Its prize dialog shows the ad loaded before and loads one more.
        await { refreshed.size == 2 && bigImages() == bigImages + 3 }
        assertFalse(firstAgain)
    }

    @Test
    fun withNoSpinLeftTheWheelCountsDownAndIgnoresTheButton() {
        // A spin made now by this token leaves none available.
        TurntableHooks.LAST_SPIN[SettingPreference.getToken()] = System.currentTimeMillis()
        TurntableDialog.showTurntable(activity, onRefresh)
        val wheel = ShadowDialog.getLatestDialog()
        val time = wheel.findViewById<TextView>(R.id.tv_main_turntable_time)
        await { time.isShown }
        // A second may tick while awaiting, so the time left reads 00 or 01 seconds.
        assertTrue(time.text.toString(), time.text.matches(Regex("0时30分0[01]秒后可以抽取")))
        tap(wheel.findViewById(R.id.btn_turntable_lottery))
        // While counting down, the button shows no toast and starts no video.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        // When the wait is over the list is asked again: a spin is there, and the countdown goes.
        TurntableHooks.LAST_SPIN.clear()
        val lists = server.calls(list).size
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31))
        await { server.calls(list).size == lists + 1 && !time.isShown }
    }

    /** The box list's adapter holding [entities]; its refreshes go to onRefresh. */
    private fun boxes(vararg entities: BoxEntity) = BoxAdapter(object : OnRecycleItemClickListener<Any> {
        // Clicks are not under test here.
        override fun onItemClick(view: View?, position: Int, data: Any) {}
    }, onRefresh).apply { appendToList(entities.toList()) }

    @Test
    fun aBoxCountsDownThenIsReady() {
        // 3661 s is 1 h 1 min 1 s; the second box has no countdown and is ready at once.
        val adapter = boxes(BoxEntity().apply { countDownSecond = 3661 }, BoxEntity())
        val rows = (0..1).map { adapter.onCreateViewHolder(FrameLayout(activity), 0).also { row -> adapter.onBindViewHolder(row, it) } }
        // Runs the posted first tick so the time text is set.
        shadowOf(Looper.getMainLooper()).idle()
        // HH:MM:SS of the time left (the shaking boxes' frames move the clock on a little)
        assertTrue(rows[0].id_tv_time.text.matches(Regex("01:0[01]:\\d\\d")))
        assertEquals("可领取", rows[1].id_tv_time.text.toString())
        // One second past the 3661 s countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3662))
        assertEquals("可领取", rows[0].id_tv_time.text.toString())
        // The finished countdown refreshes exactly once, with type 0.
        assertEquals(listOf<Int?>(0), refreshed)
    }

    @Test
    fun aReboundBoxRowKeepsOnlyItsNewCountdownAndShake() {
        val adapter = boxes(BoxEntity().apply { countDownSecond = 3 }, BoxEntity())
        val row = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(row, 1)
        // The shake animator is a private field of the adapter, read by reflection.
        val shake = BoxAdapter::class.java.getDeclaredField("id_ll_box_anim").apply { isAccessible = true }.get(adapter) as Animator
        // Scrolled: bound twice to the counting box, then to the ready one.
        adapter.onBindViewHolder(row, 0)
        // Binding to a counting box stops the shake.
        assertFalse(shake.isRunning)
        // The second bind must replace the first bind's timer, not add another one.
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)
        // Four seconds pass the 3-second countdown of the box this row no longer shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals("可领取", row.id_tv_time.text.toString())
        // No refresh and ready text: the counting box's timers were dropped when the row was
        // rebound.
        assertEquals(listOf<Int?>(), refreshed)
    }
}
