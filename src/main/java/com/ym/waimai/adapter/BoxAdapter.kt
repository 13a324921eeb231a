/*
 * Binds a list of BoxEntity rows, each showing a box image and a countdown text, and reports box
 * taps through OnRecycleItemClickListener. Each bind starts a CountDownTimer when countDownSecond
 * is positive, and otherwise labels the box 可领取 and runs an endless shake rotation. Timers and
 * animators are kept in their views' tags so that a rebound row cancels the ones it was last bound
 * with. Every timer is also kept in countDownList so that clearCountDown can stop them all. When a
 * countdown ends it calls OnRefreshListener with 0 so the owner can reload the data.
 */
package com.ym.waimai.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ym.library.NoDoubleClickListener
import com.ym.modulecommon.base.BaseRecyclerAdapter
import com.ym.waimai.R
import com.ym.waimai.listener.OnRecycleItemClickListener
import com.ym.waimai.listener.OnRefreshListener
import com.ym.waimai.module.BoxEntity

class BoxAdapter : BaseRecyclerAdapter<BoxEntity, RecyclerView.ViewHolder> {
    val listener: OnRecycleItemClickListener<Any>

    constructor(listener: OnRecycleItemClickListener<Any>, onRefresh: OnRefreshListener) :super(){
        this.listener=listener
        this.onRefresh = onRefresh
    }

    /**
     * This is assigned in the constructor, so it is set before any timer can finish and read it.
     */
    private lateinit var onRefresh: OnRefreshListener
    override fun getItemCount(): Int = mList.size

    /**
     * The field is shared by all rows and holds only the animator made by the latest bind, while
     * each row's own animator lives in its image's tag.
     */
    private var id_ll_box_anim: ObjectAnimator? = null
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val boxEntity = mList[position]
        holder.run {
            // A rebound row first stops the countdown and the shake it was last bound with.
            (itemView.findViewById<TextView>(R.id.id_tv_time).tag as? CountDownTimer)?.cancel()
            (itemView.findViewById<ImageView>(R.id.id_iv_box).tag as? ObjectAnimator)?.cancel()
            // A null entity or a null countDownSecond counts as 0, so that row is shown as
            // claimable.
            if ((boxEntity?.countDownSecond?:0)>0){
                val countDownSecond = boxEntity?.countDownSecond
                // The !! cannot fail here because the branch has already seen a positive value;
                // for example, 90 seconds becomes 90000 ms.
                countDown((countDownSecond?.times(1000)?.toLong())!!,holder.itemView.findViewById<TextView>(R.id.id_tv_time))
                // Rotating from 0 to 0 keeps the image still while the timer runs, yet it still
                // gives the row an animator to store and cancel like the shaking one.
                id_ll_box_anim = ObjectAnimator.ofFloat(
                    holder.itemView?.findViewById<ImageView>(R.id.id_iv_box),
                    View.ROTATION,
                    0f,
                    0f
                );
            }else{
                itemView?.findViewById<TextView>(R.id.id_tv_time)?.text = ("可领取")
                id_ll_box_anim = ObjectAnimator.ofFloat(
                    holder.itemView?.findViewById<ImageView>(R.id.id_iv_box),
                    View.ROTATION,
                    0f,
                    20f,
                    -20f,
                    20f,
                    -20f,
                    0f,
                    0f
                );
            }

            // One 1200 ms cycle repeats until the next bind of this row's image cancels it.
            id_ll_box_anim?.setRepeatCount(ValueAnimator.INFINITE);
            id_ll_box_anim?.setDuration(1200)?.start();
            itemView.findViewById<ImageView>(R.id.id_iv_box).tag = id_ll_box_anim

        }

    }
    /**
     * The list grows by one timer on every countdown bind and is emptied only by clearCountDown.
     */
    private var countDownList: MutableList<CountDownTimer>? = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoxViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_box, parent, false)
        return BoxViewHolder(view)
    }

    inner class  BoxViewHolder : RecyclerView.ViewHolder {
        val id_ll_box: LinearLayout
        val id_iv_box:ImageView
        val  id_tv_time :TextView

        constructor(itemView: View) : super(itemView) {
            id_ll_box = itemView.findViewById<View>((R.id.id_ll_box)) as LinearLayout
            id_iv_box = itemView.findViewById<View>((R.id.id_iv_box)) as ImageView
            id_tv_time = itemView.findViewById<View>(R.id.id_tv_time) as TextView

            id_ll_box.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                            // adapterPosition is RecyclerView.NO_POSITION (-1) while the row is
                            // detached or its position is pending, and indexing mList with -1
                            // would throw.
                            if (adapterPosition >= 0) {
                               listener.onItemClick(view,adapterPosition, mList[adapterPosition])
                            }

                }
            })
        }
    }

    private fun countDown(time: Long, textView: TextView) {
        var countDownTimer: CountDownTimer? = null
        countDownTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                //算法部分
                val day = millisUntilFinished / (1000 * 24 * 60 * 60) //单位天
                val hour = (millisUntilFinished - day * (1000 * 24 * 60 * 60)) / (1000 * 60 * 60) //单位时
                val minute =
                    (millisUntilFinished - day * (1000 * 24 * 60 * 60) - hour * (1000 * 60 * 60)) / (1000 * 60) //单位分
                val second =
                    (millisUntilFinished - day * (1000 * 24 * 60 * 60) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000 //单位秒

                //时间赋值以及格式修饰
                var hourText: String = hour.toString()
                var minuteText: String = minute.toString()
                var secondText: String = second.toString()
                if (hourText.length < 2) {
                    hourText = "0$hourText"
                }
                if (minuteText.length < 2) {
                    minuteText = "0$minuteText"
                }
                if (secondText.length < 2) {
                    secondText = "0$secondText"
                }
                textView.text = "$hourText:$minuteText:$secondText"
            }

            override fun onFinish() {
                textView.text = ("可领取")
                countDownTimer?.cancel()
                countDownTimer = null
                // This tells the owner that a box has become claimable, so it can refresh the
                // list.
                onRefresh.onRefresh(0)
            }
        }
        countDownTimer?.start()
        countDownList?.add(countDownTimer!!)
        // The tag lets onBindViewHolder cancel this timer when the same TextView is bound again.
        textView.tag = countDownTimer
    }
    /**
     * Cancels every timer this adapter has started and then empties the list.
     */
    fun clearCountDown() {
        countDownList?.let {
            for (timer in it) {
                timer.cancel()
            }
            countDownList?.clear()
        }
    }
}
