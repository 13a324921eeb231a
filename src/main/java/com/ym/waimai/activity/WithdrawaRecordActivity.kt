/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more. init binds
 * RecordAdapter to the shared records list, creates CrushPresenter and requests the first page.
 * Each refresh or load-more changes page, then calls requestData. The presenter answers through
 * CrushContract.View, and only setRecordList has a body here: it appends each page and notifies
 * only the inserted range. dismiss then ends whichever refresh indicator is running.
 */
package com.ym.waimai.activity

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.ym.library.net.BaseActivity
import com.ym.waimai.R
import com.ym.waimai.adapter.RecordAdapter
import com.ym.waimai.contract.CrushContract
import com.ym.waimai.module.ClockEntity
import com.ym.waimai.module.CrushListEntity
import com.ym.waimai.module.MallEntity
import com.ym.waimai.module.NomalCrushEntity
import com.ym.waimai.module.RecordListEntity
import com.ym.waimai.module.RedEntity
import com.ym.waimai.presenter.CrushPresenter

class WithdrawaRecordActivity : BaseActivity(),CrushContract.View{
    override fun activity(): Activity {
        return this
    }

    override fun className(): String {
        return WithdrawaRecordActivity::class.java.simpleName
    }

    override fun layoutID(): Int {
        return R.layout.activity_withdraw
    }

    override fun init() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
        // The adapter is bound to records itself, so every change to that list must be
        // followed by a notify call.
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.record_recycleview).layoutManager = layoutManager
        recordAdapter = RecordAdapter(records)
        findViewById<RecyclerView>(R.id.record_recycleview).adapter = recordAdapter

        // The presenter must exist before requestData, since its call is null-safe and would
        // otherwise send nothing.
        crushPresenter = CrushPresenter(this)

        requestData()

        findViewById<SmartRefreshLayout>(R.id.player_refreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh goes back to page 1 and empties the rows first, so the new first page
                // replaces the old data instead of being appended to it.
                page = 1
                records.clear()
                recordAdapter?.notifyDataSetChanged()
                requestData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page is raised before the request, so after page 1 a load-more asks for page 2
                // with size 10.
                page++
                requestData()
            }
        })
    }

    private fun requestData() {
        crushPresenter?.getRecordList(page, size)
    }

    private var crushPresenter:CrushPresenter?= null
    private var recordAdapter:RecordAdapter?= null
    /**
     * Pages start at 1, and size is the number of records asked for per request.
     */
    private var page = 1
    private var size = 10
    /**
     * Public and owned by this activity. The adapter reads this same instance, so it must never be
     * replaced, only cleared or appended to.
     */
    val records = ArrayList<RecordListEntity>()
    override fun setEveryDayList(result: CrushListEntity) {
        TODO("Not yet implemented")
    }

    override fun setNomalist(result: List<NomalCrushEntity>) {
        TODO("Not yet implemented")
    }

    override fun setUpgradeList(result: MallEntity) {
        TODO("Not yet implemented")
    }

    override fun setRecordList(result: List<RecordListEntity>) {
        // Ends both the refresh and the load-more indicator, whichever one started this request.
        dismiss()
        records.addAll(result)
        // Computes the start of the new block after appending: with 10 rows held and 10 more
        // received, size is 20, so rows 10 to 19 are inserted.
        recordAdapter?.notifyItemRangeInserted(records.size-result.size,result.size)
    }

    override fun setEveryCrush() {
        TODO("Not yet implemented")
    }

    override fun setClockList(result: ClockEntity) {
        TODO("Not yet implemented")
    }

    override fun setRedList(result: RedEntity) {
        TODO("Not yet implemented")
    }

    fun dismiss() {
        // Guards against the layout lacking the refresh view, where findViewById returns null.
        if(findViewById<SmartRefreshLayout>(R.id.player_refreshLayout)!=null) {
            findViewById<SmartRefreshLayout>(R.id.player_refreshLayout).finishLoadMore()
            findViewById<SmartRefreshLayout>(R.id.player_refreshLayout).finishRefresh()
        }
    }

}
