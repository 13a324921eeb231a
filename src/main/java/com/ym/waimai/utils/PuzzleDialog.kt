/*
 * Shows a non-cancelable puzzle dialog with two card grids. The top grid has 3 columns and is
 * filled from lockCardList. The bottom grid has 5 columns and is filled from storeCardList. Both
 * are loaded from PuzzlePresenter results through putPuzzleDataResult. Because this is a singleton
 * object, the dialog, views, adapters, context and presenter live in shared fields.
 * showPuzzleDialog must therefore run first, before any presenter callback or click handler.
 * Tapping a bottom card either places it through the presenter or first plays a reward video.
 * cardsFlyUp animates a copy of a card from the bottom grid to the top one before refreshing both
 * grids. A win plays a Lottie animation and a sound, then opens a reward dialog.
 */
package com.ym.waimai.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.media.MediaPlayer
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.ym.admodule.config.AdManager
import com.ym.admodule.listener.ZXADVideoListener
import com.ym.library.ADConfig
import com.ym.library.rxbus.RxBusUtil
import com.ym.library.utils.EventUtils
import com.ym.library.utils.VideoTimeUtils
import com.ym.waimai.R
import com.ym.waimai.adapter.PuzzleBottomAdapter
import com.ym.waimai.adapter.PuzzleTopAdapter
import com.ym.waimai.contract.PuzzleContract
import com.ym.waimai.listener.OnRecycleItemClickListener
import com.ym.waimai.module.PuzzleEntity
import com.ym.waimai.presenter.PuzzlePresenter
import com.ym.waimai.presenter.ReportPresenter

/**
 * Each showPuzzleDialog call overwrites these shared fields, so callbacks always act on the views
 * and presenter of the latest dialog.
 */
object PuzzleDialog : PuzzleContract.View, OnRecycleItemClickListener<PuzzleEntity.PuzzleData> {
  var rl: RelativeLayout? = null
  var lottieView: LottieAnimationView? = null
  var rlbottom: RecyclerView? = null
  var rltop: RecyclerView? = null
  var rlredbg: RelativeLayout? = null
  /**
   * Holds the path of the latest fly-up animation, which its update listener samples on every
   * frame.
   */
  var mPathMeasure: PathMeasure? = null
  private var topAdapter: PuzzleTopAdapter? = null
  private var bottomAdapter: PuzzleBottomAdapter? = null
  private var clickListener: View.OnClickListener? = null

  fun showPuzzleDialog(
          context: Context?,
          clickListener: View.OnClickListener
  ) {
    // A null context returns before any field is touched, so the previous dialog's state stays in
    // place.
    if (context == null) return
    this.clickListener = clickListener
    this.context = context
    // A new presenter is made per dialog and asked for data right away; its result reaches
    // whichever adapters the fields hold when it arrives.
    mPresenter = PuzzlePresenter(this)
    mPresenter?.getPuzzleData()
    // Registration is undone when the dialog is dismissed, as it is non-cancelable.
    RxBusUtil.getDefault().register(this)
    mDialog = Dialog(context, R.style.UpdateVersionCompatDialogTheme75)
    // The returned root view serves the button lookups and is passed to the caller's listener on
    // dismiss.
    val view =
            CenterDialog.showBottomDialog(R.layout.dialog_layout_puzzle, context, mDialog!!, 0,
                    Gravity.CENTER)
    rl = mDialog?.findViewById<RelativeLayout>(R.id.id_rl_parent)
    rlredbg = mDialog?.findViewById<RelativeLayout>(R.id.id_rl_red_bg)
    lottieView = view.findViewById<LottieAnimationView>(R.id.lottie_view)
    rltop = mDialog?.findViewById<RecyclerView>(R.id.id_rl_top)
    rlbottom = mDialog?.findViewById<RecyclerView>(R.id.id_rl_bottom)
    rltop?.layoutManager = GridLayoutManager(context, 3)
    rlbottom?.layoutManager = GridLayoutManager(context, 5)
    topAdapter = PuzzleTopAdapter()
    // Passing this object as the listener routes bottom-card taps to onItemClick.
    bottomAdapter = PuzzleBottomAdapter(this)
    rltop?.adapter = topAdapter
    rlbottom?.adapter = bottomAdapter
    view?.findViewById<ImageView>(R.id.iv_dialog_close)
            ?.setOnClickListener { mDialog?.dismiss() }

    view?.findViewById<ImageView>(R.id.id_img_one_click_puzzle)?.setOnClickListener { mPresenter?.automatic() }

    view?.findViewById<ImageView>(R.id.id_img_desc)?.setOnClickListener {
      // Requires the context given to showPuzzleDialog to be an Activity; the same cast recurs in
      // every ad and dialog callback below.
      CenterDialog.showActivityDesc(context as Activity)
    }
    mDialog?.setOnCancelListener { RxBusUtil.getDefault().unregister(this) }
    mDialog?.setCanceledOnTouchOutside(false)
    mDialog?.setCancelable(false)
    // Dismissing, for example through the close button, unregisters from the bus and then reports
    // the dismissal to the caller via clickListener with the dialog's root view.
    mDialog?.setOnDismissListener {
      RxBusUtil.getDefault().unregister(this)
      clickListener.onClick(view)
    }
    mDialog?.show()
  }

  /**
   * Both lists are cleared and fully replaced, so each result is a complete snapshot of the locked
   * and stored cards.
   */
  override fun putPuzzleDataResult(mdata: PuzzleEntity) {
    topAdapter?.clear()
    topAdapter?.appendToList(mdata.lockCardList)
    topAdapter?.notifyDataSetChanged()
    bottomAdapter?.clear()
    bottomAdapter?.appendToList(mdata.storeCardList)
    bottomAdapter?.notifyDataSetChanged()
    if (mdata.isWin == 1) {
      //领取红包
      mPresenter?.openBox()
      rlredbg?.setBackgroundResource(R.color.black)
      lottieView?.visibility = View.VISIBLE
      lottieView?.setImageAssetsFolder("puzzle/images/")
      lottieView?.setAnimation("puzzle/data.json")
      // A repeat count of 1 means the animation plays twice in total.
      lottieView?.repeatCount = 1
      lottieView?.playAnimation()
      //播放音效
      playSound("collect.mp3")
      // The listener removes itself at the first update whose fraction is exactly 1.0, so the
      // reward dialog with winCoin opens once per win.
      lottieView?.addAnimatorUpdateListener { valueAnimator ->
        if (valueAnimator.animatedFraction == 1.0f) {
          lottieView?.visibility = View.GONE
          rlredbg?.setBackgroundResource(R.color.transparent)
          lottieView?.removeAllUpdateListeners()
          CenterDialog.showHomeDialogStyle1(
                  context as Activity, 3, View.OnClickListener { }, mdata.winCoin,
                  "1",""
          )
        }
      }
    }
  }

  /**
   * index is 1-based: 1 to 9 pick the matching gray image, and any other value leaves the copy
   * without an image while it still animates.
   */
  override fun cardsFlyUp(result: PuzzleEntity, index: Int) {
    var index = index
    //复制下方数据进行拼图卡片动画
    val imageView = ImageView(context)
    when (index) {
      1 -> {
        imageView.setImageResource(R.drawable.icon_bottom_one_gray)
      }
      2 -> {
        imageView.setImageResource(R.drawable.icon_bottom_two_gray)
      }
      3 -> {
        imageView.setImageResource(R.drawable.icon_bottom_three_gray)
      }
      4 -> {
        imageView.setImageResource(R.drawable.icon_bottom_four_gray)
      }
      5 -> {
        imageView.setImageResource(R.drawable.icon_bottom_five_gray)
      }
      6 -> {
        imageView.setImageResource(R.drawable.icon_bottom_six_gray)
      }
      7 -> {
        imageView.setImageResource(R.drawable.icon_bottom_seven_gray)
      }
      8 -> {
        imageView.setImageResource(R.drawable.icon_bottom_eight_gray)
      }
      9 -> {
        imageView.setImageResource(R.drawable.icon_bottom_nine_gray)
      }
      else -> {
      }
    }

    val params = RelativeLayout.LayoutParams(100, 100)
    rl!!.addView(imageView, params)
    // Converts to a 0-based adapter position used for both grids; for example, index 4 shows
    // icon_bottom_four_gray and flies from bottom position 3 to top position 3.
    index--
    val rlPos = IntArray(2)
    rl!!.getLocationOnScreen(rlPos)
    val viewOne = IntArray(2)
    // A holder that is not laid out leaves its array at 0,0, so that end of the path falls at the
    // parent's negative screen offset.
    val bottomHolder = rlbottom?.findViewHolderForAdapterPosition(index)
    if(bottomHolder?.itemView!=null)
      bottomHolder.itemView.getLocationOnScreen(viewOne)
    val viewTwo = IntArray(2)
    val topHolder = rltop?.findViewHolderForAdapterPosition(index)
    if(topHolder?.itemView!=null)
      topHolder.itemView.getLocationOnScreen(viewTwo)
    // The new copy has not been measured yet, so its width and height are still 0. With a holder
    // at screen (300, 1200) and rl at (0, 200), the start is (300, 1000).
    val startX = (viewOne[0] - rlPos[0]).toFloat() + imageView.width
    val startY = (viewOne[1] - rlPos[1]).toFloat() + imageView.height
    val toX = (viewTwo[0] - rlPos[0]).toFloat()
    val toY = (viewTwo[1] - rlPos[1]).toFloat()

    val path = Path()
    path.moveTo(startX, startY)
    // Using the start point as the control point makes this a straight line from the bottom card
    // to the top slot.
    path.quadTo(startX, startY, toX, toY)

    mPathMeasure = PathMeasure(path, false)

    // Animates the distance along the path from 0 to its full length in 300 ms at constant speed;
    // each frame writes the point into mCurrentPosition and then into the copy's translation.
    val valueAnimator = ValueAnimator.ofFloat(0f, mPathMeasure!!.length)
    valueAnimator.duration = 300
    valueAnimator.interpolator = LinearInterpolator()

    valueAnimator.addUpdateListener { valueAnimator ->
      val currentValue = valueAnimator.animatedValue as Float
      mPathMeasure!!.getPosTan(currentValue, mCurrentPosition, null)
      imageView.translationX = mCurrentPosition[0]
      imageView.translationY = mCurrentPosition[1]
    }

    valueAnimator.start()
    // Adding the listener after start still catches the end, because the animator runs on later
    // frames.
    valueAnimator.addListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animator: Animator) {
      }

      override fun onAnimationRepeat(animator: Animator) {

      }

      // Removes the flying copy and only then applies the result, so the grids change after the
      // card lands.
      override fun onAnimationEnd(animator: Animator) {
        rl!!.removeView(imageView)
        //设置底部数据
        putPuzzleDataResult(result)
      }

      override fun onAnimationCancel(animator: Animator) {
      }
    })
  }

  /**
   * Zero missing cards shows nothing. Otherwise a prompt offers a reward video, which plays only
   * when VideoTimeUtils allows it. Closing the video records the count and time, reports, and asks
   * the presenter for onecleanPuzzle.
   */
  override fun getPuzzlelookAd(diffCardsNum: Int) {
    if (diffCardsNum != 0) {
      CenterDialog.showDialoggetPuzzle(
              context as Activity, diffCardsNum,
              View.OnClickListener {
                run {
                  if (VideoTimeUtils.isCanShowReward()) {
                    AdManager.playRewardAd(ADConfig.AD_VIDEO, "picture_puzzle_video", context as Activity, object : ZXADVideoListener {
                      override fun onError(errorMsg: String?) {}
                      override fun onSuccess() {}
                      override fun onAdShow() {
                        EventUtils.onEvent("show_picture_puzzle_video", "拼图领红包激励视频")
                        AdManager.loadNextCacheRewardVideoAd(ADConfig.AD_VIDEO, context as Activity)
                      }

                      override fun onAdVideoBarClick() {
                      }

                      override fun onAdClose() {
                        VideoNumberUtils.setVideoNumber()
                        VideoTimeUtils.setVideoTime()
                        ReportPresenter.report()
                        mPresenter?.onecleanPuzzle()

                      }
                    })
                  }
                }
              }
      )
    }
  }

  /**
   * A card with count 0 needs a reward video first; closing that video calls noputPuzzleData with
   * the card's index. Any other count places the card through putPuzzleData. If a video is not
   * allowed yet, tapping an empty card does nothing.
   */
  override fun onItemClick(view: View?, position: Int, data: PuzzleEntity.PuzzleData) {
    //卡片数量为0时观看激励视频
    if (data.number == 0) {
      if (VideoTimeUtils.isCanShowReward()) {
        AdManager.playRewardAd(ADConfig.AD_VIDEO, "start_puzzle_video", context as Activity, object : ZXADVideoListener {
          override fun onAdShow() {
            EventUtils.onEvent("show_start_puzzle_video", "启动拼图的激励视频")
          }

          override fun onAdVideoBarClick() {}
          override fun onError(errorMsg: String?) {}
          override fun onSuccess() {}
          override fun onAdClose() {
            ReportPresenter.report()
            mPresenter?.noputPuzzleData(data.index)
            AdManager.loadNextCacheRewardVideoAd(ADConfig.AD_VIDEO, context as Activity)
            VideoNumberUtils.setVideoNumber()
            VideoTimeUtils.setVideoTime()
          }
        })
      }
    } else {
      mPresenter?.putPuzzleData(data.index)
    }
  }

  /**
   * A single reusable buffer that getPosTan fills with x and y on every animation frame.
   */
  val mCurrentPosition = FloatArray(2)
  private var mDialog: Dialog? = null
  private var context: Context? = null
  private var mPresenter: PuzzlePresenter? = null
  /**
   * 播放音乐
   */
  private fun playSound(name: String) {
    try {
      val fileDescriptor = context!!.assets.openFd(name)
      val player = MediaPlayer()
      player.setDataSource(
              fileDescriptor.fileDescriptor, fileDescriptor.startOffset,
              fileDescriptor.length
      )
      player.prepareAsync()
      player.setOnPreparedListener { mediaPlayer -> player.start() }
      player.setOnCompletionListener { mediaPlayer ->
        try {
          player.stop()
          player.release()
        } catch (ex: Exception) {
        }
      }
    } catch (Th: Throwable) {
      throw Th
    }

  }

}
