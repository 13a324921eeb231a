/*
 * Shows one list of mall goods in a two-column grid and sends the chosen good's id on to be paid
 * for. init reads position and pigcoin from the arguments Bundle, builds a MallPresenter and asks
 * it for the mall list. The presenter answers through setMallList, which takes result.wx when
 * position is 0 and result.discount otherwise, wraps each item in a LotMallEntity and hands the
 * list and pigcoin to a LotMallAdapter. A tap on a good reaches the presenter's payProduct with
 * that good's id. init has to run before setMallList, because the presenter and position are set
 * there.
 */
package com.ym.waimai.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ym.modulecommon.base.BaseFragment
import com.ym.waimai.R
import com.ym.waimai.adapter.LotMallAdapter
import com.ym.waimai.contract.MallContract
import com.ym.waimai.module.HistoryEntity
import com.ym.waimai.module.LotMallEntity
import com.ym.waimai.module.MallEntity
import com.ym.waimai.module.MyAddressEntity
import com.ym.waimai.module.PlayerPostingEntity
import com.ym.waimai.module.RankingEntity
import com.ym.waimai.module.SignEntity
import com.ym.waimai.module.TaskEntity
import com.ym.waimai.presenter.MallPresenter

/**
 * Built through getInstance, so position and pigcoin always arrive in the arguments Bundle
 * rather than through constructor parameters. The system recreates it with the no-arg constructor.
 */
class LotMallFragment : BaseFragment(), MallContract.View {


    /**
     * Set in init; it stays null until then, so the click handler reaches it with a safe call.
     */
    private var mallPresenter: MallPresenter? = null

    private var position: Int = 0
    private var pigcoin: Int = 0


    companion object {
        /**
         * The keys written here must match the ones init reads; position picks the list to show,
         * and pigcoin is passed on to the adapter.
         */
        fun getInstance(position: Int, pigcoin: Int): LotMallFragment {
            var mFragment = LotMallFragment()
            val args = Bundle()
            args.putInt("position", position)
            args.putInt("pigcoin", pigcoin)
            mFragment.arguments = args
            return mFragment
        }
    }

    override fun layoutID(): Int {
        return R.layout.fragment_lotmall;
    }

    override fun className(): String {
        return LotMallFragment::class.java.simpleName
    }

    override fun init(view: View?) {
        // The !! throws when the fragment was made without arguments; a missing key falls back to
        // 0, which selects the wx list.
        position = arguments!!.getInt("position", 0)
        pigcoin = arguments!!.getInt("pigcoin", 0)

        mallPresenter = MallPresenter(this)
           mallPresenter!!.getMallList()
    }


    /**
     * Shared by setMallList and the span lookup, which reads it later at layout time, so both see
     * the same entries.
     */
    val arrayListOf = arrayListOf<LotMallEntity>()
    override fun setMallList(result: MallEntity) {
        // Two spans per row, so an item with span 2 fills a whole row.
        val gridLayoutManager = GridLayoutManager(mActivity, 2)
        view!!.findViewById<RecyclerView>(R.id.mall_recycleview).layoutManager = gridLayoutManager

        // Position 0 takes the wx goods and any other value, such as 1, takes discount; a null or
        // empty source adds nothing.
        if (position == 0) {
            if (result.wx != null && result.wx.isNotEmpty()) {
                result.wx.forEach {
                    arrayListOf.add(LotMallEntity("", it, false))
                }
            }
        } else {
            if (result.discount != null && result.discount.isNotEmpty()) {
                result.discount.forEach {
                    arrayListOf.add(LotMallEntity("", it, false))
                }
            }
        }

        // With no entries the lookup is left as it is, so every cell keeps the default span of 1.
        if (arrayListOf.isNotEmpty()) {
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // This position is the adapter index of a cell, not the tab position held in the
                // field.
                override fun getSpanSize(position: Int): Int {
                    return setSpanSize(position, arrayListOf)
                }

            }
        }


        val mallAdapter = LotMallAdapter(arrayListOf, pigcoin)
        view!!.findViewById<RecyclerView>(R.id.mall_recycleview).adapter = mallAdapter

        mallAdapter.setOnItemClickListener(object : LotMallAdapter.onItemClickListener {
            override fun onItemClick(goodId: Int) {
                mallPresenter?.payProduct(goodId)
            }

        })


    }

    // Entries with a title take the full row, the others one of two columns
    private fun setSpanSize(position: Int, listEntities: List<LotMallEntity>): Int {
        return if (TextUtils.isEmpty(listEntities[position].title)) 1 else 2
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

    override fun showFailToast(reason: String?) {
        TODO("Not yet implemented")
    }

    override fun setRankingList(result: RankingEntity) {
        TODO("Not yet implemented")
    }

    override fun setYesRankingList(result: List<RankingEntity.ListBean>) {
        TODO("Not yet implemented")
    }
}
