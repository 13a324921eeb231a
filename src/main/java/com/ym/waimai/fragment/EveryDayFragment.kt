/*
 * Shows a daily task list and a grid of withdrawal amounts, both filled from a CrushPresenter
 * callback, and sends the chosen amount for withdrawal. onResume, setEveryCrush, the turntable
 * dialog and the grid's refresh listener all ask the presenter for the list again, and each answer
 * passes back through setEveryDayList, which rebuilds both lists. The chosen amount is kept as an
 * index into has, held in the companion object, so it is shared by every instance and can be
 * changed from outside this class. setEveryDayList keeps that index pointing at the same uuid
 * across reloads.
 */
package com.ym.waimai.fragment

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ym.library.Constant
import com.ym.library.utils.EventUtils
import com.ym.library.utils.JumpUtils
import com.ym.modulecommon.base.BaseFragment
import com.ym.modulecommon.base.NoDoubleClickListener
import com.ym.waimai.R
import com.ym.waimai.adapter.EveryAdapter
import com.ym.waimai.adapter.WithdrawAdapter
import com.ym.waimai.contract.CrushContract
import com.ym.waimai.module.ClockEntity
import com.ym.waimai.module.CrushListEntity
import com.ym.waimai.module.MallEntity
import com.ym.waimai.module.NomalCrushEntity
import com.ym.waimai.module.RecordListEntity
import com.ym.waimai.module.RedEntity
import com.ym.waimai.presenter.CrushPresenter
import com.ym.waimai.utils.CenterDialog

class EveryDayFragment:BaseFragment(),CrushContract.View {

    /**
     * Created in init; every use goes through a safe call, so a request made before that
     * assignment does nothing.
     */
    var crushPresenter:CrushPresenter?=null
    private var everyDayList:ArrayList<CrushListEntity.ListBean>?=null
    private var has:List<CrushListEntity.HasBean>?=null
    private var withdrawAdapter:WithdrawAdapter?=null
    companion object{
        // Index of the chosen withdrawal amount in has, -1 when nothing is selected
        var selectPosition =-1

    }

    override fun init(view: View) {
        crushPresenter= CrushPresenter(this)
        requireView().findViewById<TextView>(R.id.tv_crush).setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                // The withdrawal is sent only when an amount is chosen and has holds items. For
                // example, selectPosition 2 with three amounts in has sends the third item's uuid.
                if (selectPosition !=-1&&!has.isNullOrEmpty()){
                    crushPresenter?.doEveryCrush(has!![selectPosition].uuid!!)
                }else{
                    // When has is null or empty, the second message is shown whatever
                    // selectPosition holds.
                    if (selectPosition==-1&&!has.isNullOrEmpty()){
                        Toast.makeText(mActivity,"请选择提现金额",Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(mActivity,"您还未获得提现资格",Toast.LENGTH_SHORT).show()
                    }

                }

            }

        })

    }

    override fun layoutID(): Int {
        return R.layout.fragment_everyday
    }

    override fun className(): String {
        return EveryDayFragment::class.java.simpleName
    }

    /**
     * Builds a new EveryAdapter on each call, but only when result.list has items. Otherwise the
     * previous adapter and everyDayList stay in place.
     */
    override fun setEveryDayList(result: CrushListEntity) {
        if (!result.list.isNullOrEmpty()){
            val adapter=EveryAdapter(result.list)
            everyDayList= result.list as ArrayList<CrushListEntity.ListBean>
            requireView().findViewById<RecyclerView>(R.id.every_recycleview).layoutManager=LinearLayoutManager(mActivity)
            requireView().findViewById<RecyclerView>(R.id.every_recycleview).adapter=adapter
            adapter.setOnItemClickListener(object :EveryAdapter.OnItemClickListener{
                override fun onItemClick(position: Int, id: Int?) {
                    if (everyDayList?.get(position)!=null){
                        // A row counts as complete when all is at most now. For example, all 3 and
                        // now 3 opens the turntable dialog, while all 3 and now 1 takes the else
                        // branch.
                        if (everyDayList?.get(position)?.all!!<=everyDayList?.get(position)?.now!!){
                            // Rows 0 to 2 each log their own event. Any other row logs nothing,
                            // but still opens the dialog.
                            when(position){
                                0->{
                                    EventUtils.onEvent("dialog_turnable_coin","获取金币开启转盘")
                                }
                                1->{
                                    EventUtils.onEvent("dialog_dream_roll_dice","掷骰子开启转盘")
                                }
                                2->{
                                    EventUtils.onEvent("dialog_scraping_cards","刮卡片开启转盘")
                                }
                            }
                            // The dialog's click clears the selection and has before reloading, so
                            // no stale index can be sent while the request is pending.
                            CenterDialog.showTurntableDialog(mActivity,id!!, View.OnClickListener {
                                selectPosition =-1
                                has=null
                                crushPresenter?.getEveryDayCrushList()
                            })
                        }else{
                            // Incomplete rows are handled by index: 0 shows a toast with the row
                            // title, 1 opens the dream dialog and 2 opens the card dialog. Other
                            // rows do nothing.
                            when(position){
                                0->{
                                    Toast.makeText(mActivity,everyDayList!![position].title+",即可直接提现",Toast.LENGTH_SHORT).show()
                                }
                                1->{
                                    CenterDialog.showDreamDialog(mActivity,View.OnClickListener {
                                        // is_popup1 is 0 when Constant.hasWishGood is set, else 1.
                                        if (Constant.hasWishGood){
                                            JumpUtils.h5Jump("", Constant.Param.CONFIRMURL+"?is_popup1="+0,false)

                                        }else{
                                            JumpUtils.h5Jump("", Constant.Param.CONFIRMURL+"?is_popup1="+1,false)


                                        }
                                    })
                                }
                                2->{
                                    CenterDialog.showPigCardDialog(mActivity,View.OnClickListener {
                                        JumpUtils.h5Jump("",Constant.Param.GUAGUAKAURL,false)
                                    })
                                }

                            }

                        }
                    }

                }

            })
        }
        // The withdrawal grid is hidden when there is nothing to withdraw, and has is cleared. A
        // reloaded list may hold other amounts: the chosen one stays chosen where it still is.
        val chosen = has?.getOrNull(selectPosition)?.uuid
        // chosen is read from the old has, so this line must stay before has is replaced below.
        // For example, old has [a, b, c] with selectPosition 1 gives chosen b; a new has [b, c]
        // then gives 0. indexOfFirst returns -1 when chosen is null or absent, and ?: -1 covers a
        // null result.has.
        selectPosition = result.has?.indexOfFirst { chosen != null && it.uuid == chosen } ?: -1
        if (!result.has.isNullOrEmpty()){
            requireView().findViewById<RecyclerView>(R.id.mall_recycleview).visibility=View.VISIBLE
            // Amounts are laid out three per row.
            requireView().findViewById<RecyclerView>(R.id.mall_recycleview).layoutManager= GridLayoutManager(mActivity,3)
            withdrawAdapter = WithdrawAdapter(result.has!!)
            requireView().findViewById<RecyclerView>(R.id.mall_recycleview).adapter=withdrawAdapter
       has=result.has

           // The adapter calls onRefresh to reload the whole list through the presenter.
           withdrawAdapter?.setOnStopListener(object :WithdrawAdapter.OnStopClickListener{
                override fun onRefresh() {
                   crushPresenter?.getEveryDayCrushList()
               }

            })
        }else{
            requireView().findViewById<RecyclerView>(R.id.mall_recycleview).visibility=View.GONE
            has=null
        }
    }

    override fun setNomalist(result: List<NomalCrushEntity>) {
      TODO("Not yet implemented")
    }

    override fun setUpgradeList(result:MallEntity) {
        TODO("Not yet implemented")
    }

    override fun setRecordList(result: List<RecordListEntity>) {
        TODO("Not yet implemented")
    }

    /**
     * Reloads the list, which refreshes both lists and remaps the selection through
     * setEveryDayList.
     */
    override fun setEveryCrush() {
        crushPresenter?.getEveryDayCrushList()
    }

    override fun setClockList(result: ClockEntity) {
        TODO("Not yet implemented")
    }

    override fun setRedList(result: RedEntity) {
      TODO("Not yet implemented")
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from a dialog or H5 page shows current counts.
        crushPresenter?.getEveryDayCrushList()

    }


}
