/*
 * Runs a lottery wheel shown in a dialog, where each spin is unlocked by a countdown and a
 * rewarded video. Because it is a singleton object, its views, presenter, timer and last result
 * stay in fields between calls, and each call to showTurntable replaces them. A spin runs as a
 * sequence of callbacks. The wheel list arrives in turntableListResult, which arms the countdown.
 * The button plays a video, and closing the video requests a result. That result starts the
 * animation, and animEnd shows the prize, reloads the list and re-enables the button.
 */
package com.ym.waimai.utils

import android.app.Activity
import android.app.Dialog
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.ym.admodule.config.AdManager
import com.ym.admodule.listener.ZXADVideoListener
import com.ym.game.contract.TurntableContract
import com.ym.library.ADConfig
import com.ym.library.NoDoubleClickListener
import com.ym.library.utils.EventUtils
import com.ym.library.utils.VideoTimeUtils
import com.ym.waimai.R
import com.ym.waimai.listener.OnRefreshListener
import com.ym.waimai.module.TurntableEntity
import com.ym.waimai.presenter.ReportPresenter
import com.ym.waimai.presenter.TurntablePresenter

object TurntableDialog : TurntableUtils(), TurntableContract.View {
    private var mDialog: Dialog? = null
    private var mActivity: Activity? = null
    private var onRefreshListener: OnRefreshListener? = null

    private var mPresenter: TurntablePresenter? = null
    private var turntables: TurntableEntity? = null
    /**
     * Stored when a result arrives, so that animEnd can later show its title after the spin
     * animation.
     */
    private var mLotteryResult: TurntableEntity.Turntable? = null
    private var tvTime: TextView? = null
    private var btnTurntableLottery: ImageView? = null
    private var ivTurntableBg: ImageView? = null
    private var idIvZhuanpan: ImageView? = null
    /**
     * The only handle to the running countdown, so that closing or cancelling the dialog can stop
     * it.
     */
    private var timeTask: CountDownTimer? = null

    /***
     * 每次开启只启动一次动画
     */
    private var isStartAnim = true


    fun showTurntable(mActivity: Activity?, onRefreshListener: OnRefreshListener) {
        mActivity ?: return
        initAnim()
        this.onRefreshListener = onRefreshListener
        this.mActivity = mActivity
        //初始化轮子
        mPresenter = TurntablePresenter(this)
        // The presenter is created with this object as its view, so the list arrives
        // asynchronously in turntableListResult, usually after the dialog below is already shown.
        mPresenter?.getTurntableList()

        mDialog = Dialog(mActivity, R.style.UpdateVersionCompatDialogTheme75)
        val view =
            CenterDialog.showBottomDialog(R.layout.dialog_turntable, mActivity, mDialog!!, 0, Gravity.CENTER)

        view?.findViewById<View>(R.id.id_iv_rule)!!.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                CenterDialog.showHomeDialogStyle1(mActivity, 6, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                    }
                }, 0, "", "")
            }
        })

        ivTurntableBg = view?.findViewById(R.id.iv_turntable_bg)
        btnTurntableLottery = view?.findViewById(R.id.btn_turntable_lottery)
        idIvZhuanpan = view?.findViewById(R.id.id_iv_zhuanpan)
        tvTime = view?.findViewById(R.id.tv_main_turntable_time)
        btnTurntableLottery?.addClickScale()
        btnTurntableLottery?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // A null countDownSecond means the list has not loaded yet, and a value above zero
                // means the countdown is still running; in both cases the click is ignored.
                if (turntables?.countDownSecond != null && turntables?.countDownSecond!! <= 0) {
                    EventUtils.onEvent("start_turntable","启动猪财神转盘")
                    // If the reward check fails, the click does nothing: no video plays and no
                    // toast is shown.
                    if (VideoTimeUtils.isCanShowReward()) {
                        Toast.makeText(mActivity, "看完激励视频可启动抽奖转盘", Toast.LENGTH_SHORT).show()
                        AdManager.playRewardAd(
                            ADConfig.AD_VIDEO,
                            "start_turntable_video",
                            mActivity,
                            object : ZXADVideoListener {
                                override fun onAdShow() {
                                    // Preloads the next rewarded video while this one plays, so a
                                    // later spin can use the cached ad.
                                    AdManager.loadNextCacheRewardVideoAd(
                                        ADConfig.AD_VIDEO,
                                        mActivity
                                    )
                                    EventUtils.onEvent("show_start_turntable_video","启动猪财神转盘的激励视频")
                                }

                                override fun onAdClose() {
                                    // The button stays disabled from here until animEnd. This
                                    // stops the user from requesting a second result while a spin
                                    // is pending.
                                    btnTurntableLottery?.isEnabled = false
                                    isStartAnim=true
                                    mPresenter?.getTurntableLotteryResult()
                                    //功能上报逻辑
                                    ReportPresenter.report()
                                    //看视频逻辑
                                    VideoNumberUtils.setVideoNumber()
                                    //计时逻辑
                                    VideoTimeUtils.setVideoTime()
                                }

                                override fun onAdVideoBarClick() {

                                }

                                override fun onSuccess() {

                                }

                                override fun onError(errorMsg: String?) {

                                }

                            })
                    }
                }
            }
        })

        view?.findViewById<ImageView>(R.id.iv_turntable_close)!!.setOnClickListener {
            mDialog?.dismiss()
            timeTask?.cancel()
        }

        // The cancel path also stops the countdown, so the timer's onFinish cannot reload the list
        // after the dialog is gone.
        mDialog?.setOnCancelListener { dialog -> timeTask?.cancel() }
        mDialog?.setCanceledOnTouchOutside(false)
        mDialog?.setCancelable(false)
        mDialog?.show()
    }

    /**
     * Receives the presenter's lottery result and passes data.id to the base animation for both
     * the background and the wheel image. Nothing animates if isStartAnim is false or the views
     * are not yet bound.
     */
    override fun turntableLotteryResult(data: TurntableEntity.Turntable) {
        mLotteryResult = data
        if (isStartAnim && ivTurntableBg != null && idIvZhuanpan != null) {
            startAnim(data.id, ivTurntableBg!!)
            startAnim(data.id, idIvZhuanpan!!)
            playSound("turntable.mp3")
        }
    }

    override fun turntableListResult(data: TurntableEntity) {
        turntables = data
        // The non-null assertion makes a missing countDownSecond throw here. A value of zero or
        // less hides the timer text, and that is also what unlocks the button.
        val position = data.countDownSecond!!
        if (position > 0) {
            tvTime?.visibility = View.VISIBLE
            timeTask = startTimeTask(data.countDownSecond!!)
        } else {
            tvTime?.visibility = View.INVISIBLE
        }
    }

    private fun startTimeTask(time: Int): CountDownTimer {
        // One second is added to the total, so the countdown for 90 seconds runs 91000 ms with a
        // tick each second.
        return object : CountDownTimer((time + 1) * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvTime?.text = formatTime((millisUntilFinished / 1000).toInt()) + "后可以抽取"
            }

            override fun onFinish() {
                // When the countdown ends, the list is reloaded. If the server now reports zero or
                // fewer seconds, the text is hidden and the button works again.
                mPresenter?.getTurntableList()
            }
        }.start()

    }

    /**动画完成后弹框*/
    override fun animEnd() {
        // Runs after the spin animation. It announces the prize, tells the listener to refresh
        // with code 1, and resets both images to their default drawables. It then reloads the list
        // to start the next countdown, blocks further animations and re-enables the button.
        playSound("dialog.mp3")
        CenterDialog.showHomeDialogStyle1(
            mActivity,
            0,
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                }
            },
            0,
            mLotteryResult?.title.toString(),
            ""
        )
        onRefreshListener?.onRefresh(1)
        ivTurntableBg?.setImageResource(R.drawable.bg_dialog_zhuanpan)
        idIvZhuanpan?.setImageResource(R.drawable.icon_item_zhuanpan)
        mPresenter?.getTurntableList()
        isStartAnim = false
        btnTurntableLottery?.isEnabled = true
    }


    /**
     * 时间格式化
     */
    fun formatTime(time: Int): String {
        // The result is split into hours, minutes and seconds. Minutes and seconds are padded to
        // two digits, but hours are not. For example, 3725 gives hh=1, rest=125, mm=2 and ss=5, so
        // the output is "1时02分05秒".
        val hh = time / 3600
        val rest = time - hh * 3600
        val mm = rest / 60
        val ss = rest - mm * 60
        val sb = StringBuilder()
        sb.append(hh.toString() + "时")
        if (mm < 10) {
            sb.append("0" + mm + "分")
        } else {
            sb.append(mm.toString() + "分")
        }

        if (ss < 10) {
            sb.append("0" + ss + "秒")
        } else {
            sb.append(ss.toString() + "秒")
        }
        return sb.toString()

    }


    /**
     * 点击缩放
     */
    private fun View.addClickScale(scale: Float = 0.9f, duration: Long = 150) {
        // Shrinks the view when a finger touches down and restores it when the finger lifts or the
        // touch is cancelled.
        setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    this@addClickScale.animate()
                        .scaleX(scale)
                        .scaleY(scale)
                        .setDuration(duration)
                        .start()
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    this@addClickScale.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(duration)
                        .start()
                }
            }
            // Returning the view's own onTouchEvent result keeps normal click handling, so the
            // NoDoubleClickListener still fires.
            this@addClickScale.onTouchEvent(event)
        }
    }

    /**
     * 播放音乐
     * @param path 播放资源 assets 下路径
     */
    private fun playSound(path: String) {
        // Opens a file under assets. A null activity or a failed open makes the non-null assertion
        // below throw.
        val assetFileDescriptor: AssetFileDescriptor? = mActivity?.assets?.openFd(path)
        // Each call creates a new MediaPlayer. The player starts once it is prepared and is
        // stopped and released when playback completes, so sounds that overlap each use their own
        // player.
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setDataSource(
            assetFileDescriptor!!.fileDescriptor,
            assetFileDescriptor.startOffset,
            assetFileDescriptor.length
        )
        mediaPlayer.prepareAsync()
        mediaPlayer.setOnPreparedListener { mp -> mediaPlayer.start() }
        mediaPlayer.setOnCompletionListener { mp ->
            try {
                mediaPlayer.stop()
                mediaPlayer.release()
            } catch (e: Exception) {

            }
        }

    }
}
