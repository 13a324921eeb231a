package com.ym.waimai.fragment

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ym.modulecommon.base.BaseFragment
import com.ym.waimai.R
import com.ym.waimai.adapter.NomalAdapter
import com.ym.waimai.contract.CrushContract
import com.ym.waimai.module.ClockEntity
import com.ym.waimai.module.CrushListEntity
import com.ym.waimai.module.MallEntity
import com.ym.waimai.module.NomalCrushEntity
import com.ym.waimai.module.RecordListEntity
import com.ym.waimai.module.RedEntity
import com.ym.waimai.presenter.CrushPresenter

class NomalFragment : BaseFragment(), CrushContract.View {


    private var crushPresenter: CrushPresenter? = null
    private var nomalList: List<NomalCrushEntity>? = null

    /**
     * The list request is sent first, and the click handler reads nomalList, which stays null until
     * setNomalist has run.
     */
    override fun init(view: View?) {

        crushPresenter = CrushPresenter(this)
        crushPresenter!!.getNomalCrushList()


        this.view!!.findViewById<TextView>(R.id.tv_crush).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Does nothing until a list has arrived and an index is chosen; the index must lie
                // within nomalList.
                if (CrushFragment.selectPosition != -1 && nomalList != null) {
                    crushPresenter?.let {
                        // The chosen entry's id is sent to the presenter as a string.
                        crushPresenter!!.doNomalCrush(nomalList!![CrushFragment.selectPosition].id.toString())
                    }

                }
            }

        })

    }

    override fun layoutID(): Int {
        return R.layout.fragment_nomal
    }


    override fun className(): String {
        return NomalFragment::class.java.simpleName
    }

    override fun setEveryDayList(result: CrushListEntity) {
        TODO("Not yet implemented")
    }

    /**
     * Keeps the list so the crush button can look up the chosen entry's id later.
     */
    override fun setNomalist(result: List<NomalCrushEntity>) {
        // The chosen entry stays chosen where the new list still has it.
        val chosen = nomalList?.getOrNull(CrushFragment.selectPosition)?.id
        nomalList = result
        CrushFragment.selectPosition = result.indexOfFirst { chosen != null && it.id == chosen }

        // Lays the entries out in three columns, and a new adapter replaces any earlier one on
        // each delivery.
        view!!.findViewById<RecyclerView>(R.id.nomal_recycleview).layoutManager = GridLayoutManager(mActivity, 3)
        val nomalAdapter = NomalAdapter(result)
        view!!.findViewById<RecyclerView>(R.id.nomal_recycleview).adapter = nomalAdapter

    }


    override fun setUpgradeList(result: MallEntity) {
        TODO("Not yet implemented")
    }

    override fun setRecordList(result: List<RecordListEntity>) {
        TODO("Not yet implemented")
    }

    /**
     * Reloads the list once a crush completes, so the grid and the stored list show the latest
     * data.
     */
    override fun setEveryCrush() {
        crushPresenter?.let {
            crushPresenter!!.getNomalCrushList()
        }

    }

    override fun setClockList(result: ClockEntity) {
        TODO("Not yet implemented")
    }

    override fun setRedList(result: RedEntity) {
        TODO("Not yet implemented")
    }

    /**
     * Kept in the companion object, so the value is shared by every NomalFragment instance.
     */
    companion object {
        // Index of the chosen entry in the list, -1 when nothing is chosen
        var selectPosition: Int = -1
    }


}
