/*
 * Shows how far a level, passed in the launching intent, has progressed toward 20, and loads a
 * task list through MallPresenter into a RecyclerView. The presenter answers through setTaskList
 * and showFailToast. Clicking an item asks the presenter to claim a red packet by task id. The
 * first task with status 0 sets the label for levels still needed.
 */
package com.ym.waimai.activity

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ym.library.net.BaseActivity
import com.ym.library.utils.EventUtils
import com.ym.waimai.R
import com.ym.waimai.adapter.MyBankAdapter
import com.ym.waimai.contract.MallContract
import com.ym.waimai.module.HistoryEntity
import com.ym.waimai.module.MallEntity
import com.ym.waimai.module.MyAddressEntity
import com.ym.waimai.module.PlayerPostingEntity
import com.ym.waimai.module.RankingEntity
import com.ym.waimai.module.SignEntity
import com.ym.waimai.module.TaskEntity
import com.ym.waimai.presenter.MallPresenter

import java.math.BigDecimal
import java.text.DecimalFormat

class MyBankActivity : BaseActivity(), MallContract.View {

    /**
     * Set once in init; setTaskList subtracts it from a task's clockLevel.
     */
    private var level = 0

    private var mallPresenter: MallPresenter? = null

    override fun className(): String {
        return MyBankActivity::class.java.simpleName
    }

    override fun layoutID(): Int {
        return R.layout.activity_my_bank
    }

    override fun activity(): Activity {
        return this
    }

    override fun init() {

        EventUtils.onEvent("page_upgrade_get_red_paper", "进入升级领红包页面")

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        level = intent.getIntExtra("level", 0)
        findViewById<TextView>(R.id.tv_level).text = "" + level
        // With a max of 20, the level is used directly as the progress value, and a level above 20
        // fills the bar.
        findViewById<ProgressBar>(R.id.progress_bar).max = 20
        findViewById<ProgressBar>(R.id.progress_bar).progress = level

        // Divides level by 20 to four places, rounding half up, then scales to a percent with two
        // decimals: level 7 gives 0.3500 and then 35.00%.
        findViewById<TextView>(R.id.tv_progress)?.text = DecimalFormat("#0.00").format(level.toBigDecimal().divide(BigDecimal(20), 4, BigDecimal.ROUND_HALF_UP).toDouble() * 100.toDouble()) + "%"


        // The presenter must exist before getTaskList, because the result comes back through
        // setTaskList.
        mallPresenter = MallPresenter(this)
        mallPresenter?.getTaskList()

    }

    override fun setMallList(result: MallEntity) {
        TODO("Not yet implemented")
    }

    override fun setHistory(result: List<HistoryEntity>?) {
        TODO("Not yet implemented")
    }

    override fun setPlayerList(result: List<PlayerPostingEntity>) {
        TODO("Not yet implemented")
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

    override fun setSignList(result: List<SignEntity>) {
        TODO("Not yet implemented")
    }

    override fun setTaskList(result: List<TaskEntity>) {

        // Each call installs a new layout manager and adapter, so a reload replaces the list.
        findViewById<RecyclerView>(R.id.bank_recycleview).layoutManager = LinearLayoutManager(this)
        var adapter = MyBankAdapter(result)
        findViewById<RecyclerView>(R.id.bank_recycleview).adapter = adapter
        adapter.setOnItemClickListener(object : MyBankAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, id: Int?) {
                // An item with a null id is ignored.
                id?.let {
                    mallPresenter?.getReceiverRedPack(it)
                }
            }
        })

        // The adapter is attached before this check, so an empty list still shows an empty
        // RecyclerView.
        if (result.isNullOrEmpty()) return
        // Only the first task with status 0 counts: with clockLevel 10 and level 7, the label
        // shows 3. If no task has status 0, the label is left unchanged.
        for (task in result) {
            if (task.status != null && task.status == 0) {
                findViewById<TextView>(R.id.id_tv_level_number).text = "" + (task.clockLevel!! - level)
                return
            }
        }
    }

    override fun setRankingList(result: RankingEntity) {
        TODO("Not yet implemented")
    }

    override fun setYesRankingList(result: List<RankingEntity.ListBean>) {
        TODO("Not yet implemented")
    }

    override fun showFailToast(reason: String?) {
        // Removes every occurrence of "_200" from the reason before it is shown.
        val failMsg = reason!!.replace("_200", "")
        // A reason ending in "_200" also reloads the task list.
        if (reason.endsWith("_200")) mallPresenter?.getTaskList()
        Toast.makeText(this, failMsg, Toast.LENGTH_SHORT).show()
    }
}
