/*
 * Shows the user's clock-in streak. init wires the back image and asks a new CrushPresenter for
 * the clock list. setClockList is the CrushContract.View callback for that result. It fills a
 * RecyclerView with one ClockAdapter row source and sets the title to the streak length.
 */
package com.ym.waimai.activity

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ym.library.net.BaseActivity
import com.ym.waimai.R
import com.ym.waimai.adapter.ClockAdapter
import com.ym.waimai.contract.CrushContract
import com.ym.waimai.module.ClockEntity
import com.ym.waimai.module.CrushListEntity
import com.ym.waimai.module.MallEntity
import com.ym.waimai.module.NomalCrushEntity
import com.ym.waimai.module.RecordListEntity
import com.ym.waimai.module.RedEntity
import com.ym.waimai.presenter.CrushPresenter
import com.ym.waimai.widget.FontTextView

class ClockCrushActivity :BaseActivity(), CrushContract.View {

    override fun className(): String {
        return ClockCrushActivity::class.java.simpleName
    }

    override fun activity(): Activity {
        return this
    }

    override fun layoutID(): Int {
        return R.layout.activity_crush_clock
    }

    override fun init() {

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // The presenter gets this activity as its view and is not kept in a field, so nothing here
        // can call it again later.
        CrushPresenter(this).getClockList()
    }

    override fun setClockList(result: ClockEntity) {
        // A null or empty clockList leaves the RecyclerView with no layout manager and no adapter.
        // The title below is set in every case.
        result.clockList?.let {
            if (it.isNotEmpty()){
                // A new layout manager and adapter are set on each call, which replaces any list
                // shown before.
                findViewById<RecyclerView>(R.id.clock_recycleview).layoutManager= LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.clock_recycleview).adapter= ClockAdapter(it)
            }
        }

        // clockNumber is joined as text, so a value of 5 gives 已连续打卡5天.
        findViewById<FontTextView>(R.id.clock_tv_title).text="已连续打卡"+result.clockNumber+"天"
    }

    override fun setRedList(result: RedEntity) {
        TODO("Not yet implemented")
    }

    override fun setEveryDayList(result: CrushListEntity) {
        TODO("Not yet implemented")
    }

    override fun setNomalist(result: List<NomalCrushEntity>) {
        TODO("Not yet implemented")
    }

    override fun setEveryCrush() {
        TODO("Not yet implemented")
    }

    override fun setRecordList(result: List<RecordListEntity>) {
        TODO("Not yet implemented")
    }

    override fun setUpgradeList(result: MallEntity) {
        TODO("Not yet implemented")
    }

}
