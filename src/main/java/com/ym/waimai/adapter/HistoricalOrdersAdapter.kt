/*
 * Shows past orders as rows with the creation time, goods title, goods image loaded through Glide,
 * paid coin amount and a status text. Each bind casts the generic holder to
 * HistoricalOrdersViewHolder, the only type that onCreateViewHolder creates, and fills it from the
 * entry at that position.
 */
package com.ym.waimai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ym.modulecommon.AppliContext
import com.ym.waimai.R
import com.ym.waimai.module.HistoryEntity

class HistoricalOrdersAdapter(var mListDate: List<HistoryEntity>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var rootView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_historical, parent, false)
        return HistoricalOrdersViewHolder(rootView)
    }


    override fun getItemCount(): Int {
        return mListDate.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var historicalOrdersViewHolder = holder as HistoricalOrdersViewHolder
        var entity = mListDate.get(position)
        historicalOrdersViewHolder.tv_time.setText(entity.createdAt)
        historicalOrdersViewHolder.tv_title.setText(entity.goodsTitle)
        Glide.with(AppliContext.get()).load(entity.goodsImg).into(historicalOrdersViewHolder.iv_img)
        historicalOrdersViewHolder.tv_pay_desc.setText("实付款：" + entity.coins + "猪猪币")
        // Status 0 and 1 each select one fixed text; any other value leaves tv_status as it was.
        when (entity.status) {
            0 -> {
                historicalOrdersViewHolder.tv_status.setText("交易处理中")
            }
            1 -> {
                historicalOrdersViewHolder.tv_status.setText("交易成功")
            }
        }
    }


    /**
     * This is an inner class, so each holder keeps a reference to the adapter. Its views are
     * looked up once at creation, and the title id comes from the library module's R.
     */
    inner class HistoricalOrdersViewHolder(inflate: View) :
        RecyclerView.ViewHolder(inflate) {
        var iv_img: ImageView
        var tv_title: TextView
        var tv_status: TextView
        var tv_time: TextView
        var tv_pay_desc: TextView

        init {
            tv_time = inflate.findViewById(R.id.tv_time)
            iv_img = inflate.findViewById(R.id.iv_img)
            tv_title = inflate.findViewById(com.ym.library.R.id.tv_title)
            tv_status = inflate.findViewById(R.id.tv_status)
            tv_pay_desc = inflate.findViewById(R.id.tv_pay_desc)
        }
    }
}
