/*
 * Shows upgrade entries in a three-column grid and lets the user submit the selected one. init
 * sets up the grid, adapter and span lookup over the shared list, then asks the presenter for the
 * data. setUpgradeList rebuilds that list into two sections, each led by a full-width header, and
 * setEveryCrush asks for the list again. selectPosition is in the companion object, so every
 * instance shares it; in this class it is only reset on reload and read by the click handler.
 */
package com.ym.waimai.fragment

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ym.modulecommon.base.BaseFragment
import com.ym.waimai.R
import com.ym.waimai.adapter.UpgradeAdapter
import com.ym.waimai.contract.CrushContract
import com.ym.waimai.module.ClockEntity
import com.ym.waimai.module.CrushListEntity
import com.ym.waimai.module.MallEntity
import com.ym.waimai.module.NomalCrushEntity
import com.ym.waimai.module.RecordListEntity
import com.ym.waimai.module.RedEntity
import com.ym.waimai.module.UpgradeEntity
import com.ym.waimai.presenter.CrushPresenter

class UpgradeFragment : BaseFragment(), CrushContract.View {

    private var crushPresenter: CrushPresenter? = null
    private var upgradeAdapter: UpgradeAdapter? = null
    /**
     * The adapter and span lookup hold this same list, so setUpgradeList fills it in place and
     * then notifies the adapter.
     */
    val arrayListOf = arrayListOf<UpgradeEntity>()
    companion object{

        // -1 means nothing is selected; the click handler ignores taps while it is -1.
        var selectPosition: Int = -1
    }

    override fun init(rootView: View?) {

        val mLayoutManager = GridLayoutManager(mActivity, 3)
        requireView().findViewById<RecyclerView>(R.id.upgrade_recycleview).layoutManager = mLayoutManager
        upgradeAdapter = UpgradeAdapter(arrayListOf)
        requireView().findViewById<RecyclerView>(R.id.upgrade_recycleview).adapter = upgradeAdapter
        // Example: a header followed by four entries gives a full-width header row, then a row of
        // three entries and a row of one.
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return setSpanSize(position, arrayListOf)
            }
        }
        crushPresenter = CrushPresenter(this)
        // The response arrives through setUpgradeList, which fills the grid.
        crushPresenter?.getUpgradeList()

        requireView().findViewById<TextView>(R.id.tv_crush).setOnClickListener {
            // Skips the tap when nothing is selected, the list is empty, or the selected row is a
            // header, whose data is null.
            if (selectPosition != -1 && arrayListOf != null && arrayListOf.isNotEmpty()&&arrayListOf[selectPosition].data!=null) {
                crushPresenter?.doUpgradeCrush(arrayListOf[selectPosition].data?.id.toString())
            }
        }

    }

    override fun setRecordList(result: List<RecordListEntity>) {
        TODO("Not yet implemented")
    }

    override fun setUpgradeList(result: MallEntity) {
       // Positions change after a rebuild, so the old selection is cleared.
       selectPosition = -1
        arrayListOf.clear()
        // The final order is header 0, ptype-0 entries, header 1, ptype-1 entries. For ptypes
        // [0,1,0] that is [header0, e0, e2, header1, e1]. Both headers are added even when a
        // section is empty.
        arrayListOf.add(UpgradeEntity(0, null, "升级提现"))
        val allWxList = arrayListOf<MallEntity.DiscountBean>()
        val allAliList = arrayListOf<MallEntity.DiscountBean>()
        // Entries with ptype 0 go under the first header and ptype 1 under the second; null or
        // other ptype values are dropped. A null wx list adds no entries.
        for (wxEntity in result.wx.orEmpty()) {
            if (wxEntity != null && wxEntity.ptype == 0) {
                allWxList.add(wxEntity)
            } else if (wxEntity != null && wxEntity.ptype == 1) {
                allAliList.add(wxEntity)
            }
        }
        for (wxEntity in allWxList) {
            arrayListOf.add(UpgradeEntity(0, wxEntity, ""))
        }

        arrayListOf.add(UpgradeEntity(1, null, "打卡提现"))
        for (ailEntity in allAliList) {
            arrayListOf.add(UpgradeEntity(1, ailEntity, ""))
        }
        if (upgradeAdapter!=null) upgradeAdapter?.notifyDataSetChanged()


    }

    override fun setEveryDayList(result: CrushListEntity) {
        TODO("Not yet implemented")
    }

    /**
     * Reloading also clears the selection through setUpgradeList.
     */
    override fun setEveryCrush() {
        crushPresenter?.getUpgradeList()
    }

    override fun setNomalist(result: List<NomalCrushEntity>) {
        TODO("Not yet implemented")
    }

    override fun setRedList(result: RedEntity) {
        TODO("Not yet implemented")
    }

    override fun setClockList(result: ClockEntity) {
        TODO("Not yet implemented")
    }

    override fun layoutID(): Int {
        return R.layout.fragment_upgrade
    }

    /**
     * 设置Item占的屏幕多少
     */
    private fun setSpanSize(position: Int, listEntities: ArrayList<UpgradeEntity>): Int {
        // Entries have an empty title and take one column; headers have a title and span all
        // three.
        return if (TextUtils.isEmpty(listEntities[position].title)) 1 else 3
    }

    override fun className(): String {
        return UpgradeFragment::class.java.simpleName
    }
}
