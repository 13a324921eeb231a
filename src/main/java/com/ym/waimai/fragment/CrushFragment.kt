/*
 * Shows two tabs: an every-day list in a vertical RecyclerView and a normal list in a three-column
 * grid, plus buttons that open the record and settings screens. init wires the clicks, puts the
 * every-day adapter over arrayList, creates CrushPresenter and asks it for both lists. The
 * presenter answers through the CrushContract.View callbacks. The every-day rows are refilled in
 * place, while each normal list replaces nomalList and gets a new grid adapter. The crush button
 * sends the presenter the id of the normal entry at the shared selectPosition, and setEveryCrush
 * fetches the normal list again.
 */
package com.ym.waimai.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ym.library.utils.JumpUtils
import com.ym.modulecommon.base.BaseFragment
import com.ym.modulecommon.base.NoDoubleClickListener
import com.ym.waimai.HomeCons
import com.ym.waimai.R
import com.ym.waimai.adapter.EveryAdapter
import com.ym.waimai.adapter.NomalAdapter
import com.ym.waimai.contract.CrushContract
import com.ym.waimai.module.ClockEntity
import com.ym.waimai.module.CrushListEntity
import com.ym.waimai.module.MallEntity
import com.ym.waimai.module.NomalCrushEntity
import com.ym.waimai.module.RecordListEntity
import com.ym.waimai.module.RedEntity
import com.ym.waimai.presenter.CrushPresenter
import com.ym.waimai.widget.FontTextView

class CrushFragment : BaseFragment(), CrushContract.View {
    /**
     * Stays null until init runs, so the safe calls on it do nothing before then.
     */
    private var crushPresenter: CrushPresenter?=null
    private var everyAdapter: EveryAdapter? = null
    /**
     * Null until the first normal list arrives; the crush button checks it before indexing.
     */
    private var nomalList: List<NomalCrushEntity>? = null
    var arrayList: ArrayList<CrushListEntity.ListBean> = ArrayList()
    private var id_2: Int? = 0

    companion object {
         var selectPosition = -1
    }

    override fun className(): String {
        return CrushFragment::class.java.simpleName
    }

    override fun layoutID(): Int {
        return R.layout.fragment_crush
    }

    override fun init(rootView: View) {

        requireView().findViewById<ImageView>(R.id.iv_crush).setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // A click that comes before any normal list has loaded is ignored.
                if (nomalList==null){
                    return
                }
                if (selectPosition==-1){
                    return;
                }
                // selectPosition lives in the companion object, so it is shared by every instance
                // of this fragment rather than kept per screen. A value of -1 means no item is
                // chosen, and setNomalist keeps it within nomalList.
                crushPresenter?.doNomalCrush(nomalList!!.get(selectPosition).id.toString())
            }
        })
        requireView().findViewById<ImageView>(R.id.crush_iv_record).setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                JumpUtils.jumpWithdrawalsRecordActivity()
            }
        })
        requireView().findViewById<ImageView>(R.id.crush_iv_setting).setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                JumpUtils.jumpSettingActivity()
            }
        })
        requireView().findViewById<RecyclerView>(R.id.crush_recycleview).layoutManager =
            LinearLayoutManager(mActivity)

        // The adapter wraps arrayList itself, so setEveryDayList can refill that list and then
        // notify without building a new adapter.
        everyAdapter=EveryAdapter(arrayList)

        // Both RecyclerView lookups go through requireView(), so the view must exist when init
        // runs.
        requireView().findViewById<RecyclerView>(R.id.crush_recycleview).adapter = everyAdapter

        // The presenter is made after everyAdapter is set, so an every-day answer that reaches
        // setEveryDayList finds an adapter to notify.
        crushPresenter = CrushPresenter(this)
        crushPresenter?.getEveryDayCrushList()
        crushPresenter?.getNomalCrushList()


        // The two tab handlers only swap text colours, backgrounds and which container is shown.
        // They fetch nothing, because init already requested both lists.
        requireView().findViewById<FontTextView>(R.id.tv_every).setOnClickListener {

            requireView().findViewById<FontTextView>(R.id.tv_every).setTextColor(mActivity.resources.getColor(R.color.color_042D27))
            requireView().findViewById<FontTextView>(R.id.tv_nomal).setTextColor(mActivity.resources.getColor(R.color.color_576E6A))

            requireView().findViewById<FontTextView>(R.id.tv_every).setBackgroundResource(
                R.drawable.answer_crush_tv_bg
            )
            requireView().findViewById<FontTextView>(R.id.tv_nomal).setBackgroundResource(
                R.drawable.answer_crush_tv_bg_unselect
            )


            requireView().findViewById<LinearLayout>(R.id.ll_every).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_nomal).visibility = View.GONE


        }


        requireView().findViewById<FontTextView>(R.id.tv_nomal).setOnClickListener {

            requireView().findViewById<FontTextView>(R.id.tv_nomal).setTextColor(mActivity.resources.getColor(R.color.color_042D27))
            requireView().findViewById<FontTextView>(R.id.tv_every).setTextColor(mActivity.resources.getColor(R.color.color_576E6A))
            requireView().findViewById<FontTextView>(R.id.tv_nomal).setBackgroundResource(
                R.drawable.answer_crush_tv_bg
            )
            requireView().findViewById<FontTextView>(R.id.tv_every).setBackgroundResource(
                R.drawable.answer_crush_tv_bg_unselect
            )


            requireView().findViewById<LinearLayout>(R.id.ll_nomal).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_every).visibility = View.GONE


        }

    }

    override fun setRecordList(result: List<RecordListEntity>) {
        TODO("Not yet implemented")
    }

    override fun setUpgradeList(result: MallEntity) {
        TODO("Not yet implemented")
    }

    override fun setClockList(result: ClockEntity) {
        TODO("Not yet implemented")
    }

    override fun setRedList(result: RedEntity) {
        TODO("Not yet implemented")
    }

    /**
     * Answers this callback by requesting the normal list again, not the every-day one.
     */
    override fun setEveryCrush() {
        crushPresenter?.getNomalCrushList()
    }

    override fun setEveryDayList(result: CrushListEntity) {
       // A null or empty list leaves the current rows as they are; otherwise the new list replaces
       // them, as init fetches it again each time the view is made.
       if (result.list!=null&& result.list!!.isNotEmpty()){
           arrayList.clear()
           arrayList.addAll(result.list!!)
           everyAdapter?.notifyDataSetChanged()
       }
    }

    override fun onResume() {
        super.onResume()
        // Reads the shared home info on each resume, so the cash shown is current after returning
        // from another screen. If no home info is set, tv_money keeps its earlier text.
        if (HomeCons.homeInfo!=null){
            requireView().findViewById<FontTextView>(R.id.tv_money).setText(HomeCons.homeInfo?.cash.toString())
        }

    }

    override fun setNomalist(result: List<NomalCrushEntity>) {
        // The chosen entry stays chosen where the new list still has it.
        val chosen = nomalList?.getOrNull(selectPosition)?.id
        nomalList = result
        // indexOfFirst gives -1 when nothing was chosen or the chosen id is gone, and the crush
        // button then ignores clicks. For example, old ids [5, 7, 9] with selectPosition 1 give
        // chosen 7, and new ids [7, 9] set selectPosition to 0.
        selectPosition = result.indexOfFirst { chosen != null && it.id == chosen }
        // A new three-column layout manager and a new NomalAdapter are set on every call, so each
        // list is shown from scratch rather than merged with the old rows.
        requireView().findViewById<RecyclerView>(R.id.nomal_recycleview).layoutManager = GridLayoutManager(mActivity, 3)
        val adapter = NomalAdapter(result)
        requireView().findViewById<RecyclerView>(R.id.nomal_recycleview).adapter = adapter

    }


}
