/*
 * Shows the red packet list and a rule dialog. init makes a tap on the rule icon open
 * CenterDialog's rule dialog, then asks a CrushPresenter for the red list. The presenter answers
 * through setRedList, which fills the vertical list with a RedAdapter only when the result has
 * entries.
 */
package com.ym.waimai.fragment

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ym.modulecommon.base.BaseFragment
import com.ym.modulecommon.base.NoDoubleClickListener
import com.ym.waimai.R
import com.ym.waimai.adapter.RedAdapter
import com.ym.waimai.contract.CrushContract
import com.ym.waimai.module.ClockEntity
import com.ym.waimai.module.CrushListEntity
import com.ym.waimai.module.MallEntity
import com.ym.waimai.module.NomalCrushEntity
import com.ym.waimai.module.RecordListEntity
import com.ym.waimai.module.RedEntity
import com.ym.waimai.presenter.CrushPresenter
import com.ym.waimai.utils.CenterDialog

class RedPackFragment : BaseFragment(), CrushContract.View {
    override fun layoutID(): Int {
        return R.layout.fragment_red_pack
    }

    override fun className(): String {
        return RedPackFragment::class.java.simpleName
    }

    override fun init(view: View?) {

        // The handler goes in onNoDoubleClick rather than onClick.
        this.view!!.findViewById<ImageView>(R.id.iv_rule).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                CenterDialog.showRedRuleDialog(mActivity)
            }

        })

        // The presenter is kept only in this local, and nothing else in the fragment calls it
        // after this request.
        var crushPresenter = CrushPresenter(this);
        crushPresenter.getRedList();


    }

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
        TODO("Not yet implemented")
    }

    override fun setEveryCrush() {
        TODO("Not yet implemented")
    }

    override fun setClockList(result: ClockEntity) {
        TODO("Not yet implemented")
    }

    val arrayListOf = arrayListOf<String>()
    override fun setRedList(result: RedEntity) {

        // When redList is null or empty, neither the layout manager nor the adapter is set, so the
        // RecyclerView shows nothing.
        if (result.redList != null && result.redList.isNotEmpty()) {
            view!!.findViewById<RecyclerView>(R.id.red_recycleview).layoutManager = LinearLayoutManager(mActivity)
            // The !! cannot throw here, because the check above has already ruled out null.
            view!!.findViewById<RecyclerView>(R.id.red_recycleview).adapter = RedAdapter(result.redList!!)
        }

    }

}
