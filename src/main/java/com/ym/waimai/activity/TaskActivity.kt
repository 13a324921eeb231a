/*
 * Shows the sign-in reward screen: init logs a page event, asks MallPresenter for the sign list,
 * reads three counters from the launching intent and fills the header views. The presenter answers
 * through MallContract.View, and only setSignList and showFailToast have a body here. setSignList
 * builds the list with TaskAdapter, and tapping an item asks the presenter for the red pack of
 * that item's id. Failure messages come back through showFailToast, which can trigger another
 * getSignList and so a fresh setSignList.
 */
package com.ym.waimai.activity

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ym.library.NoDoubleClickListener
import com.ym.library.net.BaseActivity
import com.ym.library.utils.CenterDialog
import com.ym.library.utils.EventUtils
import com.ym.waimai.R
import com.ym.waimai.adapter.TaskAdapter
import com.ym.waimai.contract.MallContract
import com.ym.waimai.module.HistoryEntity
import com.ym.waimai.module.MallEntity
import com.ym.waimai.module.MyAddressEntity
import com.ym.waimai.module.PlayerPostingEntity
import com.ym.waimai.module.RankingEntity
import com.ym.waimai.module.SignEntity
import com.ym.waimai.module.TaskEntity
import com.ym.waimai.presenter.MallPresenter

class TaskActivity : BaseActivity(), MallContract.View {
    override fun className(): String {
        return TaskActivity::class.java.simpleName
    }

    override fun activity(): Activity {
        return this
    }

    override fun layoutID(): Int {
        return R.layout.activity_task
    }

    override fun init() {
        EventUtils.onEvent("page_clock_in_get_red_paper","进入打卡领红包页面")
        mallPresenter = MallPresenter(this)
        // The list is requested before signDays is read from the intent, so setSignList passes the
        // intent value to the adapter only if its callback runs after init has returned.
        mallPresenter?.getSignList()
        // getIntExtra returns 0 when the extra is absent, so each counter falls back to 0.
        videoNum = intent.getIntExtra("videoNum",0)
        videoCount = intent.getIntExtra("videoCount",0)
        signDays = intent.getIntExtra("signDays",0)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    finish()
                }
            })

        findViewById<TextView>(R.id.tv_rule).setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    CenterDialog.showRule(this@TaskActivity)
                }
            }
        )
        findViewById<TextView>(R.id.tv_fen_number).setText("${signDays}")
        // With videoNum 3 and videoCount 5 this shows "(看视频3/5)".
        findViewById<TextView>(R.id.tv_video_number).setText("(看视频${videoNum}/${videoCount})")
    }
    private var mallPresenter:MallPresenter ?= null
    /**
     * These fields are nullable, yet init only ever assigns them plain Ints from getIntExtra.
     */
    private var signDays:Int?= 0
    private var videoNum:Int?= 0
    private var videoCount:Int?= 0
    override fun setRankingList(result: RankingEntity) {
        TODO("Not yet implemented")
    }

    override fun setYesRankingList(result: List<RankingEntity.ListBean>) {
        TODO("Not yet implemented")
    }

    override fun setTaskList(result: List<TaskEntity>) {
        TODO("Not yet implemented")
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
        // Runs on every list delivery, including reloads from showFailToast, so each call sets a
        // new layout manager and a new adapter, replacing the previous ones.
        val layoutManager = LinearLayoutManager(this@TaskActivity)
        findViewById<RecyclerView>(R.id.task_recycleview).layoutManager = layoutManager
        // The adapter gets the signDays value held when the list arrives, not a later one.
        var adapter = TaskAdapter(result, signDays)
        findViewById<RecyclerView>(R.id.task_recycleview).adapter = adapter
        adapter.setOnItemClickListener(object : TaskAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, id:Int?) {
                // Items without an id send no request.
                if (id != null) {
                    mallPresenter?.getReceiverRedPack(id)
                }
            }
        })
    }

    // A "_200" suffix on the message means the sign list should be reloaded
    override fun showFailToast(reason: String?) {
        // reason!! throws if the presenter passes null. replace drops every "_200", not just a
        // trailing one, so "done_200" shows "done" and reloads the list, while "error" shows
        // unchanged with no reload.
        var toast = reason!!.replace("_200", "")
        if(reason.endsWith("_200")) {
            mallPresenter?.getSignList()
        }
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show()
    }

}
