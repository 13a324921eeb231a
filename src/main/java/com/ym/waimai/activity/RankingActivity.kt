/*
 * Shows a paged ranking list and, in a dialog, a separately paged list for the previous day. Both
 * lists are filled by MallPresenter through the MallContract.View callbacks. init builds the main
 * list and asks for page 1. On each load-more pull, the list either fetches its next page or only
 * closes the footer. The result callbacks append rows to the backing lists and tell the adapters
 * which range was inserted, and every result or failure closes the footers through finishLoadMore.
 */
package com.ym.waimai.activity

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.ym.library.net.BaseActivity
import com.ym.library.utils.DateUtils
import com.ym.library.utils.EventUtils
import com.ym.modulecommon.AppliContext
import com.ym.waimai.R
import com.ym.waimai.adapter.RankingAdapter
import com.ym.waimai.contract.MallContract
import com.ym.waimai.module.HistoryEntity
import com.ym.waimai.module.MallEntity
import com.ym.waimai.module.MyAddressEntity
import com.ym.waimai.module.PlayerPostingEntity
import com.ym.waimai.module.RankingEntity
import com.ym.waimai.module.SignEntity
import com.ym.waimai.module.TaskEntity
import com.ym.waimai.presenter.MallPresenter
import com.ym.waimai.utils.CenterDialog

class RankingActivity : BaseActivity() , MallContract.View {
    /**
     * Created in init; the request methods do nothing while it is still null.
     */
    private var mallPresenter: MallPresenter? = null
    private var rankingAdapter: RankingAdapter? = null
    private var yesRankingAdapter: RankingAdapter? = null
    /**
     * These hold the views of the most recently shown dialog and stay null until the dialog is
     * first opened; finishLoadMore checks them.
     */
    private var yes_id_recycleview: RecyclerView? = null
    private var yes_id_refreshLayout: SmartRefreshLayout? = null
    /**
     * Backs rankingAdapter; rows are only appended, never removed, while the activity lives.
     */
    val rankings = arrayListOf<RankingEntity.ListBean>()
    /**
     * Backs the dialog's yesRankingAdapter. It is cleared when the dialog is dismissed, so each
     * opening starts from an empty list.
     */
    val yesRankings = arrayListOf<RankingEntity.ListBean>()
    /**
     * One-based page number sent by requestData; advanced only by the load-more listener.
     */
    var page = 1
    /**
     * Matches the literal 10 in the load-more checks, so a full page keeps the row count a
     * multiple of 10.
     */
    private var size = 10

    /**
     * Page for the previous-day list; reset to 1 when the dialog is dismissed.
     */
    var yesPage = 1
    private var yesSize = 10

    override fun activity(): Activity {
        return this
    }

    override fun layoutID(): Int {
        return R.layout.activity_ranking
    }

    override fun className(): String {
        return RankingActivity::class.java.simpleName
    }

    override fun init() {
        EventUtils.onEvent("page_pig_coins_ranking", "进入猪猪币排名页面")
        findViewById<ImageView>(R.id.id_iv_back)?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                this@RankingActivity.finish()
            }
        })
        // The presenter must exist before requestData below, otherwise the first page is never
        // asked for.
        mallPresenter = MallPresenter(this)
        findViewById<RecyclerView>(R.id.id_recycleview).layoutManager = LinearLayoutManager(this)
        rankingAdapter = RankingAdapter(rankings)
        findViewById<RecyclerView>(R.id.id_recycleview).adapter = rankingAdapter
        requestData()
        findViewById<SmartRefreshLayout>(R.id.id_refreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // When the row count is not a multiple of 10 (a partial last page), no request is
                // sent. Only the footer is closed, after 1000 ms. Otherwise page is advanced and fetched.
                if (rankings.size % 10 != 0) {
                    findViewById<RecyclerView>(R.id.id_recycleview).postDelayed(
                            object : Runnable {
                                override fun run() {
                                    findViewById<SmartRefreshLayout>(R.id.id_refreshLayout).finishLoadMore()
                                }
                            }, 1000)
                } else {
                    // Example: with 20 rows, page goes from 2 to 3. An empty page leaves the count
                    // unchanged, so the next pull asks for the following page again.
                    page += 1
                    requestData()
                }
            }
        })
        findViewById<ImageView>(R.id.id_iv_yestoday_ranking).setOnClickListener(
            object: View.OnClickListener {
                override fun onClick(v: View?) {
                    // The dialog is built first so that yesRankingAdapter exists before
                    // requestYesData's result reaches setYesRankingList.
                    showRankingDialog(this@RankingActivity)
                    requestYesData()
                }
            }
        )
        findViewById<ImageView>(R.id.id_iv_ranking_rule).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        CenterDialog.showRewardRule(this@RankingActivity)
                    }

                }

        )
    }

    /**
     * Main-list result from the presenter. A null or empty list adds no rows but still closes the
     * footer and updates the user's own row.
     */
    override fun setRankingList(result: RankingEntity) {
        finishLoadMore()
        if (result.list != null && !result.list.isEmpty()){
            rankings.addAll(result.list)
            // The inserted range starts at the old size. For example, with 10 existing rows and 10
            // new rows, size is 20 and the range is (10, 10).
            rankingAdapter?.notifyItemRangeInserted(rankings.size - result.list.size, result.list.size)

        }
        // result.my fills the header row for the current user; when it is null, that row keeps its
        // earlier values.
        result.my?.let {
            Glide.with(AppliContext.get())
                    .load(it.headImg)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(findViewById<ImageView>(R.id.iv_avatar))
            findViewById<TextView>(R.id.tv_level).text = ""+ it.number
            findViewById<TextView>(R.id.tv_name).text = it.name
            findViewById<TextView>(R.id.tv_money).text = "${it.countProfit}元"
            findViewById<TextView>(R.id.tv_pig_coin).text = ""+it.countOre
        }
    }

    /**
     * Previous-day result. It appends even if the dialog has been dismissed, and the adapter may
     * then be the one from the last opening.
     */
    override fun setYesRankingList(result: List<RankingEntity.ListBean>) {
        finishLoadMore()
        yesRankings.addAll(result)
        // Same range rule as the main list: the start is the size before the append.
        yesRankingAdapter?.notifyItemRangeInserted(yesRankings.size - result.size, result.size)
    }


    internal fun requestData() {
        mallPresenter?.getRanking(page, size)
    }

    /**
     * Each call creates a new Dialog and a new adapter over the same yesRankings, replacing the
     * previous yes_id_* references.
     */
    fun showRankingDialog(activity: Activity){
        // A new Dialog is built on every call, so listeners and views from earlier openings are
        // not reused.
        val compatDialogHolder = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val contentView = CenterDialog.showBottomDialog(
            R.layout.dialog_ranking, activity, compatDialogHolder, 0, Gravity.CENTER
        )
        contentView.findViewById<View>(R.id.id_iv_dismiss)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                compatDialogHolder.dismiss()
            }
        })
        val tv_date_time = contentView.findViewById<TextView>(R.id.tv_date_time)
        // The label uses the current date from DateUtils in its year-month-day format, followed by
        // a fixed suffix.
        tv_date_time.text = DateUtils.getCurrentDate(DateUtils.dateFormatYMD)+"期"

        yes_id_recycleview = contentView.findViewById(R.id.yes_id_recycleview)
        yes_id_refreshLayout = contentView.findViewById(R.id.yes_id_refreshLayout)
        yes_id_recycleview?.layoutManager = LinearLayoutManager(activity)

        // The adapter shares yesRankings, so rows already in the list appear at once.
        yesRankingAdapter = RankingAdapter(yesRankings)
        yes_id_recycleview?.adapter = yesRankingAdapter
        yes_id_refreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // This uses the same multiple-of-10 rule as the main list, applied to
                // yesRankings and yesPage.
                if (yesRankings.size % 10 != 0) {
                    yes_id_refreshLayout?.postDelayed(
                        object : Runnable {
                            override fun run() {
                                yes_id_refreshLayout?.finishLoadMore()
                            }
                        }, 1000)
                } else {
                    yesPage += 1
                    requestYesData()
                }
            }
        })
        // Touching outside closes the dialog, which also triggers the reset below.
        compatDialogHolder.setCanceledOnTouchOutside(true)
        compatDialogHolder.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                // The next opening starts again from page 1.
                yesRankings.clear()
                yesPage = 1
            }
        })
        compatDialogHolder.show()


    }

    fun requestYesData(){
        // Sends the current yesPage; results arrive in setYesRankingList, and failures arrive in
        // showFailToast.
        mallPresenter?.getYestodayRanking(yesPage, yesSize)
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

    override fun setTaskList(result: List<TaskEntity>) {
        TODO("Not yet implemented")
    }

    override fun setSignList(result: List<SignEntity>) {
        TODO("Not yet implemented")
    }

    /**
     * Shared failure path for both lists, so both footers are closed whichever request failed.
     */
    override fun showFailToast(reason: String?) {
        Toast.makeText(this, "$reason", Toast.LENGTH_SHORT).show()
        finishLoadMore()
    }

    /**
     * Closes the dialog footer if a dialog was ever shown, then closes the main footer. It returns
     * early if the main refresh layout is not found.
     */
    private fun finishLoadMore(){
        if(yes_id_refreshLayout != null)
            yes_id_refreshLayout?.finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.id_refreshLayout)?:return
        findViewById<SmartRefreshLayout>(R.id.id_refreshLayout)?.finishLoadMore()
    }

}
