package com.ym.waimai

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.ym.admodule.AdTestBase
import com.ym.waimai.adapter.BoxAdapter
import com.ym.waimai.listener.OnRecycleItemClickListener
import com.ym.waimai.listener.OnRefreshListener
import com.ym.waimai.module.BoxEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The lucky wheel (TurntableDialog) and the treasure boxes' countdown. */
@RunWith(RobolectricTestRunner::class)
class TurntableTest : AdTestBase() {
    private val refreshed = mutableListOf<Int?>()
    private val onRefresh = object : OnRefreshListener {
        override fun onRefresh(type: Int?) { refreshed += type }
    }

    @Test
    fun aBoxCountsDownThenIsReady() {
        val adapter = BoxAdapter(object : OnRecycleItemClickListener<Any> {
            override fun onItemClick(view: View?, position: Int, data: Any) {}
        }, onRefresh)
        adapter.appendToList(listOf(BoxEntity().apply { countDownSecond = 3661 }, BoxEntity()))
        val rows = (0..1).map { adapter.onCreateViewHolder(FrameLayout(activity), 0).also { row -> adapter.onBindViewHolder(row, it) } }
        shadowOf(Looper.getMainLooper()).idle()
        // HH:MM:SS of the time left (the shaking boxes' frames move the clock on a little)
        assertTrue(rows[0].id_tv_time.text.matches(Regex("01:0[01]:\\d\\d")))
        assertEquals("可领取", rows[1].id_tv_time.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3662))
        assertEquals("可领取", rows[0].id_tv_time.text.toString())
        assertEquals(listOf<Int?>(0), refreshed)
    }
}
