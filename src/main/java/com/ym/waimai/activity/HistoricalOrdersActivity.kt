/*
 * Lists the user's past orders. init creates a MallPresenter with this activity as its
 * MallContract.View, keeps it in a field and asks it for the history. setHistory is the callback
 * that takes the history list. It sets up the RecyclerView and shows either the list or an empty
 * label.
 */
package com.ym.waimai.activity

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ym.library.net.BaseActivity
import com.ym.waimai.R
import com.ym.waimai.adapter.HistoricalOrdersAdapter
import com.ym.waimai.contract.MallContract
import com.ym.waimai.module.HistoryEntity
import com.ym.waimai.module.MallEntity
import com.ym.waimai.module.MyAddressEntity
import com.ym.waimai.module.PlayerPostingEntity
import com.ym.waimai.module.RankingEntity
import com.ym.waimai.module.SignEntity
import com.ym.waimai.module.TaskEntity
import com.ym.waimai.presenter.MallPresenter

class HistoricalOrdersActivity : BaseActivity(), MallContract.View {
    /**
     * Null until init runs. The safe call in init means a missing presenter skips the request
     * instead of throwing.
     */
    private var mallPresenter: MallPresenter? = null
    override fun className(): String {
        return HistoricalOrdersActivity::class.java.simpleName
    }

    override fun activity(): Activity {

        return this
    }

    override fun init() {
        // The back image only finishes the activity and does not cancel the history request.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        mallPresenter = MallPresenter(this)
        // The request is made once per init. Its result is handled in setHistory, the contract
        // method that takes a list of HistoryEntity.
        mallPresenter?.getHistoryList()

    }

    override fun layoutID(): Int {

        return R.layout.activity_historical
    }

    override fun setMallList(result: MallEntity) {
        TODO("Not yet implemented")
    }

    override fun setPlayerList(result: List<PlayerPostingEntity>) {
        TODO("Not yet implemented")
    }

    override fun setTaskList(result: List<TaskEntity>) {
        TODO("Not yet implemented")
    }

    override fun setSignList(result: List<SignEntity>) {
        TODO("Not yet implemented")
    }

    override fun saveSuccess() {
        TODO("Not yet implemented")
    }

    override fun showFailToast(reason: String?) {
        TODO("Not yet implemented")
    }

    override fun saveFail() {
        TODO("Not yet implemented")
    }

    override fun setRankingList(result: RankingEntity) {
        TODO("Not yet implemented")
    }

    override fun setMyAddress(result: MyAddressEntity?) {
        TODO("Not yet implemented")
    }

    override fun setYesRankingList(result: List<RankingEntity.ListBean>) {
        TODO("Not yet implemented")
    }

    override fun setHistory(result: List<HistoryEntity>?) {
        // A fresh LinearLayoutManager and adapter are set on every call, so a second result
        // replaces the first instead of adding to it.
        findViewById<RecyclerView>(R.id.recycler_history).layoutManager = LinearLayoutManager(this)
        // A null history is shown as an empty one.
        findViewById<RecyclerView>(R.id.recycler_history).adapter = HistoricalOrdersAdapter(result ?: listOf())
        // Exactly one of the empty label and the list is visible: a non-empty result shows the
        // list, an empty or null one shows tv_empty.
        if (!result.isNullOrEmpty()){
            // Example: a list with three entries hides tv_empty and shows three rows. An empty
            // list or null gives an adapter with no rows, and only tv_empty is shown.
            findViewById<TextView>(R.id.tv_empty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recycler_history).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recycler_history).visibility = View.GONE
        }
    }

}
