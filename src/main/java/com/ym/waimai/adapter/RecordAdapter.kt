/*
 * Shows a list of RecordListEntity items in item_record rows. Each row gets the entity's title,
 * time, amount with a 元 suffix and its result text. A status code picks the status background.
 */
package com.ym.waimai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ym.modulecommon.base.BaseRecyclerAdapter
import com.ym.waimai.R
import com.ym.waimai.module.RecordListEntity

import java.util.ArrayList

/**
 * mListDate is read on every count and bind, so changes to it appear only after the RecyclerView
 * is notified.
 */
class RecordAdapter(var mListDate: ArrayList<RecordListEntity>) : BaseRecyclerAdapter<String, RecordAdapter.RecordViewHolder>() {
    override fun getItemCount(): Int {
        return mListDate.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        // Inflating with parent.context gives the row the theme of the screen that hosts the list.
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_record, parent, false)
        return RecordViewHolder(inflate)

    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val entity = mListDate[position]
        holder.tv_title.text = entity.title
        holder.tv_time.text = entity.time
        holder.tv_money.text = "${entity.wdAmount}元"
        holder.tv_status.text = entity.result
        val status = entity.status
        // Status 1 selects the orange-named drawable and 2 the green one. Every other value,
        // including 0 or an unknown code, falls to red. A background is set in every case, so a
        // recycled row never keeps the previous row's colour.
        when (status) {
            1 -> holder.tv_status.setBackgroundResource(R.drawable.record_status_orgen)
            2 -> holder.tv_status.setBackgroundResource(R.drawable.record_status_green)
            else -> holder.tv_status.setBackgroundResource(R.drawable.record_status_red)
        }
    }

    /**
     * The holder is nested rather than inner, so it holds no reference to the adapter.
     */
    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_title: TextView = itemView.findViewById(R.id.tv_title)
        var tv_status: TextView = itemView.findViewById(R.id.tv_status)
        var tv_time: TextView = itemView.findViewById(R.id.tv_time)
        var tv_money: TextView = itemView.findViewById(R.id.tv_money)
    }


}
