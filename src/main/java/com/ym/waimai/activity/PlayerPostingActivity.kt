/*
 * Shows a paged, pull-to-refresh list of player posts. init builds the presenter and adapter
 * around arrayList, requests page 1 and hooks up the refresh layout. Load-more advances page;
 * refresh goes back to page 1 and empties the list before requesting again. The presenter answers
 * through MallContract.View: setPlayerList appends a page and notifies only the inserted range,
 * showFailToast shows the reason, and both stop the spinners through dismiss.
 */
package com.ym.waimai.activity

import android.app.Activity
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.ym.library.net.BaseActivity
import com.ym.waimai.R
import com.ym.waimai.adapter.PlayerAdapter
import com.ym.waimai.contract.MallContract
import com.ym.waimai.module.HistoryEntity
import com.ym.waimai.module.MallEntity
import com.ym.waimai.module.MyAddressEntity
import com.ym.waimai.module.PlayerPostingEntity
import com.ym.waimai.module.RankingEntity
import com.ym.waimai.module.SignEntity
import com.ym.waimai.module.TaskEntity
import com.ym.waimai.presenter.MallPresenter

/**
 * 玩家帖子列表
 */
class PlayerPostingActivity : BaseActivity(), MallContract.View {
    private var mallPresenter: MallPresenter? = null
    private var playerAdapter: PlayerAdapter? = null
    /**
     * 1-based page number sent with each request; incremented before each load-more request and
     * reset to 1 on refresh.
     */
    private var page: Int = 1
    /**
     * Number of posts asked for per page.
     */
    private var size: Int = 10
    /**
     * Backing list handed to the adapter; appended in setPlayerList and cleared on refresh, each
     * change followed by a matching notify call.
     */
    private var arrayList = ArrayList<PlayerPostingEntity>()
    override fun className(): String {
        return PlayerPostingActivity::class.java.simpleName
    }

    override fun activity(): Activity {
        return this@PlayerPostingActivity
    }

    override fun layoutID(): Int {
        return R.layout.activity_player_posting
    }

    override fun init() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        // The activity registers itself as the view, so results come back through setPlayerList or
        // showFailToast.
        mallPresenter = MallPresenter(this)
        findViewById<RecyclerView>(R.id.player_recycleview).layoutManager = LinearLayoutManager(this@PlayerPostingActivity)
        playerAdapter = PlayerAdapter(this@PlayerPostingActivity, arrayList)
        findViewById<RecyclerView>(R.id.player_recycleview).adapter = playerAdapter


        // Fetches page 1 when the screen opens, before the refresh listener is attached.
        requestData()
        findViewById<SmartRefreshLayout>(R.id.player_refreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                requestData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                // Clearing and notifying before the request keeps the insertion range in
                // setPlayerList correct: a first page of 10 then inserts at positions 0 to 9.
                arrayList.clear()
                playerAdapter?.notifyDataSetChanged()
                requestData()
            }
        })
    }

    private fun requestData() {
        mallPresenter?.getPlayerList(page, size)
    }

    override fun setPlayerList(result: List<PlayerPostingEntity>) {
        dismiss()
        arrayList.addAll(result)
        // Start index is the old size. With 10 posts already shown and a second page of 10, the
        // size becomes 20 and positions 10 to 19 are inserted; an empty page inserts nothing.
        playerAdapter?.notifyItemRangeInserted(arrayList.size - result.size, result.size)
    }

    override fun showFailToast(reason: String?) {
        dismiss()
        Toast.makeText(this, reason, Toast.LENGTH_SHORT).show()
    }

    /**
     * Ends both load-more and refresh, because the callbacks do not know which gesture started the
     * request; the check skips this when the view lookup finds nothing.
     */
    fun dismiss() {
        if (null != findViewById<SmartRefreshLayout>(R.id.player_refreshLayout)) {
            findViewById<SmartRefreshLayout>(R.id.player_refreshLayout).finishLoadMore()
            findViewById<SmartRefreshLayout>(R.id.player_refreshLayout).finishRefresh()
        }
    }

    override fun saveSuccess() {
        TODO("Not yet implemented")
    }

    override fun saveFail() {
        TODO("Not yet implemented")
    }

    override fun setMyAddress(result: MyAddressEntity?) {
        TODO("Not yet implemented")
    }

    override fun setTaskList(result: List<TaskEntity>) {
        TODO("Not yet implemented")
    }

    override fun setSignList(result: List<SignEntity>) {
        TODO("Not yet implemented")
    }

    override fun setRankingList(result: RankingEntity) {
        TODO("Not yet implemented")
    }

    override fun setYesRankingList(result: List<RankingEntity.ListBean>) {
        TODO("Not yet implemented")
    }

    override fun setMallList(result: MallEntity) {
        TODO("Not yet implemented")
    }

    override fun setHistory(result: List<HistoryEntity>?) {
        TODO("Not yet implemented")
    }


}
