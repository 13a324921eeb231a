/*
 * Shows the daily task list in a full-screen bottom popup, dims the host activity while it is
 * open, and routes each task tap to a claim request, a rewarded video, an H5 page or a listener
 * callback. `init` must be called first with an Activity context: it creates the presenter,
 * inflates and configures the window, requests the "daily_task" list and shows the popup. The
 * presenter then calls back `setOnTodayTaskList` with the rows and `onTaskReward` after a claim
 * succeeds. `mContext`, `presenter` and `listener` are shared by every path, and each dismiss
 * restores the activity alpha and calls `getRewardCoin`.
 */
package com.ym.waimai.popwindow

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ym.admodule.config.AdManager
import com.ym.admodule.listener.ZXADVideoListener
import com.ym.library.ADConfig
import com.ym.library.Constant
import com.ym.library.NewsEntity
import com.ym.library.utils.EventUtils
import com.ym.library.utils.JumpUtils
import com.ym.library.utils.VideoTimeUtils
import com.ym.modulecommon.AppliContext
import com.ym.waimai.R
import com.ym.waimai.adapter.TaskDialogAdapter
import com.ym.waimai.contract.MainTaskContract
import com.ym.waimai.module.HighTaskEntity
import com.ym.waimai.presenter.MainTaskPresenter
import com.ym.waimai.presenter.ReportPresenter
import com.ym.waimai.utils.CenterDialog
import com.ym.waimai.utils.VideoNumberUtils

class TaskPopupwindow : PopupWindow(), MainTaskContract.View {
    private var view:View? = null
    var task_recycleview:RecyclerView? = null
    private var presenter:MainTaskPresenter? = null
    var listener: TaskItemListener? = null
    /**
     * Order matters here: the presenter must exist before `updateList`, and `view` must be
     * inflated before `init(view)` and `initView` read it. `mContext` must be an Activity, because
     * the window setup casts it.
     */
    fun init(mContext: Context?, listener: TaskItemListener) {
        this.mContext = mContext
        this.listener = listener
        presenter = MainTaskPresenter(this)
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_task,null)
        init(view)
        initView()
        updateList()
        showAtLocation(view, Gravity.BOTTOM, -1, -1)
    }
    fun updateList() {
        presenter?.getTaskList("daily_task")
    }
    private  fun initView(){
        task_recycleview = view?.findViewById(com.ym.library.R.id.task_recycleview)
        val iv_close = view?.findViewById<ImageView>(R.id.iv_close)
        iv_close?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                this@TaskPopupwindow.dismiss()
            }
        })
    }
    /**
     * 初始化
     */
    private  fun init(contentView: View?) {

        //设置背景颜色变暗
        val lp: android.view.WindowManager.LayoutParams = (mContext as Activity).window.attributes
        // Dims the whole activity window to half opacity; the dismiss listener below sets it back
        // to 1.
        lp.alpha = 0.5f
        (mContext as Activity).window.attributes = lp

        //设置外部可点击
        isOutsideTouchable = true
        //设置popupwindow点击内容区域上方，使其消失
        contentView?.setOnTouchListener(object : View.OnTouchListener {
            // Dismisses only on an ACTION_UP above the top of `id_rl_content`. For example, with
            // the content top at 400, releasing at y=250 closes the popup and releasing at y=500
            // does not. Returning true consumes every touch on the root view.
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                val content = contentView?.findViewById<RelativeLayout>(R.id.id_rl_content)
                val contentTop: Int? = content?.top
                val y: Int? = event?.y?.toInt()
                if (event != null) {
                    if (event.action == MotionEvent.ACTION_UP && y != null && contentTop != null && y < contentTop) {
                        dismiss()
                    }
                }
                return true
            }
        })
        //设置PopupWindow的View
        this.contentView = contentView
        //设置PopupWindow弹出窗体的高
        this.height = RelativeLayout.LayoutParams.MATCH_PARENT
        //设置PopupWindow弹出窗体的宽
        this.width = RelativeLayout.LayoutParams.MATCH_PARENT
        //设置PopupWindow弹出窗体可获取焦点
        this.isFocusable = true
        //设置PopupWindow弹出窗体动画效果
        this.animationStyle = R.style.main_photo_anim
        // With clipping off, the window may extend past the screen bounds, so MATCH_PARENT can
        // also cover the system bar areas.
        this.isClippingEnabled = false
        setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                val lp: android.view.WindowManager.LayoutParams = (mContext as Activity).window.attributes
                lp.alpha = 1f
                (mContext as Activity).window.attributes = lp
                // Runs on every dismiss, including the ones triggered by `onTaskReward` and
                // `jumpAd`.
                listener?.getRewardCoin()
            }
        })
    }

    // 数据展示 / 任务领取
    override fun setOnTodayTaskList(result: List<NewsEntity>) {
        // A new adapter is built each time a list arrives, and the click handler indexes this same
        // `result` list by position.
        task_recycleview?.layoutManager = LinearLayoutManager(mContext)
        val adapter = TaskDialogAdapter(result)
        task_recycleview?.adapter = adapter
        adapter.setOnItemClickListener(object : TaskDialogAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, id: Int?) {
                // Status 0 opens the task through `jumpAd`, and status 2 claims the reward. Under
                // status 2, sid 2443 claims `awardCoins`, sid 2445 goes through `jumpAd` (the
                // video path), and any other sid claims `coins`. Other status values do nothing.
                when(result[position].status){
                    0 ->{
                        jumpAd(result[position],position)
                    }
                    2 ->{
                        EventUtils.onEvent("click_every_task","每一个任务的立即领取")
                        if(result[position].sid == 2443){
                            presenter?.getTaskReceiver(result[position].sid.toString(),result[position].awardCoins)
                        }else if(result[position].sid == 2445){
                            jumpAd(result[position],position)

                        }else{
                            presenter?.getTaskReceiver(result[position].sid.toString(),result[position].coins)

                        }

                    }
                }
            }

        })
    }

    override fun setHighTaskList(result: List<HighTaskEntity>) {
    }

    /**
     * Acts only when a listener is set: the popup closes first, and the reward dialog is posted 10
     * ms later on the calling thread's Looper. Its button calls `getRewardCoin` again, so the
     * listener is also notified after the dismiss-time call.
     */
    override fun onTaskReward(coins: String?) {
        if(listener != null){
            dismiss()
            try {
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        CenterDialog.showHomeDialogStyle1(mContext as Activity, 3, object :
                            View.OnClickListener {
                            override fun onClick(v: View?) {
                                listener?.getRewardCoin()
                            }
                        }, coins!!.toInt(),"1","")
                    }

                }, 10)
            }catch (e: Exception){

            }

        }
    }

    /**
     * Dispatches on the task's sid. Most branches close the popup. Sid 2445 keeps it open while
     * the rewarded video plays, and unknown sids are passed to `JumpUtils.adJump` without closing
     * it.
     */
    private fun jumpAd(result:NewsEntity, position: Int) {
        when(result.sid){
            2443 ->{
                dismiss()
                listener?.getThreeEat()
            }
            2444 ->{
                dismiss()
                listener?.getPigDraw()
            }
            2445 ->{
                // The play-limit check is repeated inside `showRewardVideo`, so both checks must
                // pass before anything plays.
                if(VideoTimeUtils.isCanShowReward()) {
                    showRewardVideo(result.sid.toString(),result.awardCoins)
                }
            }
            2446 ->{
                //刮刮卡
                JumpUtils.h5Jump("", Constant.Param.GUAGUAKAURL, false)
                dismiss()
            }
            2447 ->{
                Toast.makeText(mContext, result.description, Toast.LENGTH_SHORT).show()
                dismiss()
            }
            2448 ->{
                //转盘
                dismiss()
                listener?.getTurntable()

            }
            2449 ->{
                //宝箱
                dismiss()
                listener?.getOpenBox()

            }
            // The `is_popup1` query is 0 when `Constant.hasWishGood` is true and 1 otherwise, so
            // for example a false flag opens `CONFIRMURL?is_popup1=1`.
            2477 ->{
                if(Constant.hasWishGood) {
                    JumpUtils.h5Jump("", Constant.Param.CONFIRMURL+"?is_popup1=0", false)
                }else{
                    JumpUtils.h5Jump("", Constant.Param.CONFIRMURL+"?is_popup1=1", false)
                }
                dismiss()
            }
            else->{
                JumpUtils.adJump(result)
            }
        }

    }
    /**
     * Set only by `init`; until then the `Activity` casts in this class would throw.
     */
    private var mContext: Context? = null
    private fun showRewardVideo(id: String?, coins: String?) {
        if (VideoTimeUtils.isCanShowReward()){
            Toast.makeText(AppliContext.get(), "看完激励视频可领取奖励", Toast.LENGTH_SHORT).show()
            AdManager.playRewardAd(
                ADConfig.AD_VIDEO,
                "today_task_video",
                mContext as Activity,
                object : ZXADVideoListener {
                    // The claim is requested on close, whatever ended the ad. After it, the view
                    // is reported and the video count and time are recorded, which feeds later
                    // `isCanShowReward` checks.
                    override fun onAdClose() {
                        presenter?.getTaskReceiver(id,coins)
                        ReportPresenter.report()
                        VideoNumberUtils.setVideoNumber()
                        VideoTimeUtils.setVideoTime()
                    }

                    override fun onAdShow() {
                        EventUtils.onEvent("show_today_task_video","今日任务观看视频得奖励")
                        // Preloads the next rewarded video as soon as this one shows, so a later
                        // play can use the cache.
                        AdManager.loadNextCacheRewardVideoAd(
                            ADConfig.AD_VIDEO,
                            mContext as Activity
                        )
                    }

                    override fun onAdVideoBarClick() {
                    }

                    override fun onError(errorMsg: String?) {
                    }

                    override fun onSuccess() {
                    }

                }
            )

        }
    }
    /**
     * Callbacks supplied by the host. `getRewardCoin` fires on every dismiss and from the reward
     * dialog button, and the others are fired after dismissing for their matching sid in `jumpAd`.
     */
    interface TaskItemListener{
        fun getThreeEat()
        fun getRewardCoin()
        fun getOpenBox()
        fun getTurntable()
        fun getPigDraw()

    }
}
