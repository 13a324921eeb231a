/*
 * Binds each RedEntity.RedListBean into an item_redpack row. The row shows the amount with a 元
 * suffix and a progress bar filled from speedProgress.
 */
package com.ym.waimai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ym.modulecommon.base.BaseRecyclerAdapter
import com.ym.waimai.R
import com.ym.waimai.module.RedEntity

class RedAdapter(var mListDate: List<RedEntity.RedListBean>) : BaseRecyclerAdapter<String, RedAdapter.RedViewHolder>() {
    override fun getItemCount(): Int {
        return mListDate.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_redpack, parent, false)
        return RedViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: RedViewHolder, position: Int) {
        val info = mListDate[position]
        holder.tv_money.text = "${info.amountMoney}元"
        // A null speedProgress falls back to 0, so a recycled row never shows the previous item's
        // progress. ProgressBar keeps the value within its own min and max.
        holder.progress_bar.progress = info.speedProgress ?: 0
    }

    class RedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_money: TextView = itemView.findViewById(R.id.tv_money)
        var progress_bar: ProgressBar = itemView.findViewById(R.id.progress_bar)
    }


}
