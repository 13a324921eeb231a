/*
 * Fills a RecyclerView with ranking entries, one item_ranking row per element of the list passed
 * in. RecyclerView calls onCreateViewHolder to inflate a row and build a RankingHolder, which
 * looks up the row's child views once. It then calls onBindViewHolder for each visible position to
 * fill those views. The first three positions show a badge image and every later position shows a
 * text label. The avatar is loaded asynchronously through Glide and cropped to a circle.
 */
package com.ym.waimai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.ym.modulecommon.AppliContext
import com.ym.modulecommon.base.BaseRecyclerAdapter
import com.ym.waimai.R
import com.ym.waimai.module.RankingEntity

/**
 * The row count and the bound data both read arrayListOf directly, so reassigning this var changes
 * what is shown. The RecyclerView still has to be told of the change by whoever reassigns it.
 */
class RankingAdapter(var arrayListOf: List<RankingEntity.ListBean>) : BaseRecyclerAdapter<String, RankingAdapter.RankingHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingHolder {
        // attachToRoot is false, so the RecyclerView adds the row itself while parent still
        // supplies the layout params.
        val itemView = LayoutInflater.from(AppliContext.get()).inflate(R.layout.item_ranking, parent, false)
        return RankingHolder(itemView)
    }

    override fun getItemCount(): Int {
        return arrayListOf.size
    }

    override fun onBindViewHolder(holder: RankingHolder, position: Int) {
        val bean = arrayListOf.get(position)
        // Each branch sets the visibility of both iv_level and tv_level because holders are
        // recycled. A holder bound at position 0 may later be bound at position 7, and without the
        // reset its badge would stay visible.
        when (position) {
            0 -> {
                holder.iv_level.setImageResource(R.drawable.avatar_one)
                holder.iv_level.setVisibility(View.VISIBLE)
                holder.tv_level.setVisibility(View.GONE)
            }
            1 -> {
                holder.iv_level.setImageResource(R.drawable.avatar_two)
                holder.iv_level.setVisibility(View.VISIBLE)
                holder.tv_level.setVisibility(View.GONE)
            }
            2 -> {
                holder.iv_level.setImageResource(R.drawable.avatar_three)
                holder.iv_level.setVisibility(View.VISIBLE)
                holder.tv_level.setVisibility(View.GONE)
            }
            else -> {
                holder.iv_level.setVisibility(View.GONE)
                holder.tv_level.setVisibility(View.VISIBLE)
                holder.tv_level.setText("" + (position + 1))
            }
        }
        // Glide loads the image off the main thread and applies CircleCrop before setting it into
        // iv_avatar.
        Glide.with(AppliContext.get())
                .load(bean.headImg)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(holder.iv_avatar)
        holder.tv_level.setText("" + bean.number)
        holder.tv_name.setText(bean.name)
        holder.tv_money.setText("" + bean.countProfit + "元")
        holder.tv_pig_coin.setText("" + bean.countOre)
    }


    /**
     * Looking up the views once here means each bind only assigns values and does not search the
     * view tree again.
     */
    inner class RankingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_pig_coin: TextView = itemView.findViewById(R.id.tv_pig_coin)
        var tv_name: TextView = itemView.findViewById(R.id.tv_name)
        var iv_avatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        var iv_level: ImageView = itemView.findViewById(R.id.iv_level)
        var tv_level: TextView = itemView.findViewById(R.id.tv_level)
        var tv_money: TextView = itemView.findViewById(R.id.tv_money)
    }

}
