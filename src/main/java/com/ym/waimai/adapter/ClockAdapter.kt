/*
 * Shows sign-in check-in rows from a list of ClockEntity.ClockListBean, inflating item_clock for
 * each row and filling in only the day label when it binds. The rows come from mListDate rather
 * than from the base adapter's String list, and the item count follows mListDate as well.
 */
package com.ym.waimai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ym.modulecommon.base.BaseRecyclerAdapter
import com.ym.waimai.R
import com.ym.waimai.module.ClockEntity

/**
 *describe:签到打卡
 */
class ClockAdapter(mListDate: List<ClockEntity.ClockListBean>) :
    BaseRecyclerAdapter<String, ClockAdapter.ClockViewHolder>() {
    var mListDate: List<ClockEntity.ClockListBean> = mListDate
    /**
     * The count comes from mListDate, not from the base mList, so the String type parameter of
     * BaseRecyclerAdapter plays no part in the row count.
     */
    override fun getItemCount(): Int = mListDate.size

    class ClockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)  {
        var tv_money: TextView
        var tv_title: TextView
        var iv_bg: ImageView
        var ll_unlock: LinearLayout
        var progress_bar: ProgressBar
        var tv_day: TextView
        init {
            tv_money = itemView.findViewById(R.id.tv_money)
            // The tv_title and progress_bar ids come from the library module's R class, and the
            // others come from this app's R class.
            tv_title = itemView.findViewById(com.ym.library.R.id.tv_title)
            iv_bg = itemView.findViewById(R.id.iv_bg)
            ll_unlock = itemView.findViewById(R.id.ll_unlock)
            progress_bar = itemView.findViewById(com.ym.library.R.id.progress_bar)
            tv_day = itemView.findViewById(R.id.tv_day)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClockViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_clock, parent, false)
        return ClockViewHolder(view)
    }

    override fun onBindViewHolder(holder: ClockViewHolder, position: Int) {
        val info: ClockEntity.ClockListBean = mListDate[position]
        holder?.apply {
            // For example, a clockDay of 3 gives the label 第3天.
            tv_day?.text="第${info.clockDay}天"
        }
    }
}
