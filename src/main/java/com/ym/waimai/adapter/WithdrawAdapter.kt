/*
 * Renders CrushListEntity.HasBean amounts as selectable tiles, each with a countdown underneath.
 * Selection works by position through EveryDayFragment.selectPosition: a tap stores the position
 * and rebinds all rows. Each position gets one CountDownTimer, kept in map and started the first
 * time that position is bound. The views map links each position to the description TextView that
 * currently shows it. Because a timer looks its view up on every tick, its text follows the row
 * even after RecyclerView recycles holders.
 */
package com.ym.waimai.adapter

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ym.modulecommon.AppliContext
import com.ym.modulecommon.base.BaseRecyclerAdapter
import com.ym.waimai.R
import com.ym.waimai.fragment.EveryDayFragment
import com.ym.waimai.module.CrushListEntity

class WithdrawAdapter(var mListDate: List<CrushListEntity.HasBean>) : BaseRecyclerAdapter<CrushListEntity.HasBean, WithdrawAdapter.WithdrawViewHodler>() {
    var clickListener: OnStopClickListener? = null
    /**
     * Timers keyed by position. Entries are never removed, so a position's timer keeps running
     * through rebinds and notifyDataSetChanged.
     */
    private val map = HashMap<Int, CountDownTimer?>()
    /** The countdown text each position's timer writes to: that of the row now bound to it. */
    private val views = HashMap<Int, TextView>()

    override fun getItemCount(): Int {
        return mListDate.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WithdrawViewHodler {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_withdraw, parent, false)
        return WithdrawViewHodler(view)
    }

    override fun onBindViewHolder(holder: WithdrawViewHodler, position: Int) {

        val bean = mListDate[position]
        if (position == EveryDayFragment.selectPosition) {

            holder.with_tv_money.setTextColor(AppliContext.get().resources.getColor(R.color.white))
            holder.with_tv_money.setBackgroundResource(R.drawable.withdraw_select)
        } else {
            holder.with_tv_money.setBackgroundResource(R.drawable.withdraw_select_nom)
            holder.with_tv_money.setTextColor(AppliContext.get().resources.getColor(R.color.color_333333))
        }
        // amount is in hundredths. For example, 1999 shows as "19.99元" and 1000 shows as "10.0元",
        // because of Double formatting.
        holder.with_tv_money.setText("" + bean.amount!! / 100.0 + "元")
        // A recycled row leaves the timer of the position it showed before.
        views.values.remove(holder.with_tv_desc)
        // After the removal above, each TextView is keyed under at most one position.
        views[position] = holder.with_tv_desc
        // One countdown per position, started the first time it is bound
        if (map.get(position) == null) {
            // The extra second makes the first tick show the full timeLong. For 90, the timer runs
            // 91000 ms; the first tick comes just under that, and integer division gives 90, shown
            // as "01:30".
            object : CountDownTimer(bean.timeLong!!.toLong() * 1000 + 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // The view is looked up at tick time. If no bound row currently shows this
                    // position, the safe call skips the update.
                    views[position]?.setText(formatTime((millisUntilFinished / 1000).toInt()))
                }

                /**
                 * Nothing runs on finish, so the text stays at the last tick's value.
                 */
                override fun onFinish() {}
            }.start().also { map.set(position , it )}
        }
        holder.with_tv_money.setOnClickListener {
            EveryDayFragment.selectPosition = position
            notifyDataSetChanged()
        }

    }

    class WithdrawViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var with_tv_money: TextView
        var with_tv_desc: TextView

        init {
            with_tv_money = itemView.findViewById(R.id.with_tv_money)
            with_tv_desc = itemView.findViewById(R.id.with_tv_desc)
        }
    }

    // Formats seconds as mm:ss, dropping whole hours
    private fun formatTime(time: Int): String {
        // This is time modulo 3600. For 3725 it gives 125, so fen is 2, miao is 5, and the result
        // is "02:05".
        val h = time - time / 3600 * 3600
        val fen = h / 60
        val miao = h - fen * 60
        val sb = StringBuilder()
        if (fen < 10) {
            sb.append("0$fen:")
        } else {
            sb.append("$fen:")
        }
        if (miao < 10) {
            sb.append("0$miao")
        } else {
            sb.append(miao)
        }
        return sb.toString()
    }

    interface OnStopClickListener {
        fun onRefresh()
    }

    /**
     * Does the same as assigning clickListener directly.
     */
    fun setOnStopListener(listener: OnStopClickListener) {
        clickListener = listener
    }
}
