/*
 * Shows the top grid of a nine-piece puzzle from the same index-and-number entries as the bottom
 * row. Each cell is a single text view whose background is the image for its piece, bright when
 * number is above zero and gray otherwise. Rows are bound from the inherited mList and have no
 * click handling.
 */
package com.ym.waimai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ym.modulecommon.AppliContext
import com.ym.modulecommon.base.BaseRecyclerAdapter
import com.ym.waimai.R
import com.ym.waimai.module.PuzzleEntity

class PuzzleTopAdapter : BaseRecyclerAdapter<PuzzleEntity.PuzzleData, RecyclerView.ViewHolder>() {


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is ViewHolder) {
            // A null entry is skipped, leaving the recycled view with its previous background.
            val data: PuzzleEntity.PuzzleData? = mList.get(position)
            data?.let {
                // index 1 to 9 selects the icon_img drawable for that piece, and number > 0
                // chooses light over gray. For example, index 7 with number 1 sets
                // icon_img_seven_light, while number 0 or below sets icon_img_seven_gray. Any
                // other index matches no branch and leaves the background unchanged.
                when (data!!.index) {
                    1 -> {
                        when (data.number > 0) {
                            true -> holder.tvItem.setBackgroundResource(R.drawable.icon_img_one_light)
                            else -> holder.tvItem.setBackgroundResource(R.drawable.icon_img_one_gray)
                        }
                    }
                    2 -> {
                        when (data.number > 0) {
                            true -> holder.tvItem.setBackgroundResource(R.drawable.icon_img_two_light)
                            else -> holder.tvItem.setBackgroundResource(R.drawable.icon_img_two_gray)
                        }
                    }
                    3 -> {
                        when (data.number > 0) {
                            true -> holder.tvItem.setBackgroundResource(R.drawable.icon_img_three_light)
                            else -> holder.tvItem.setBackgroundResource(R.drawable.icon_img_three_gray)
                        }
                    }
                    4 -> {
                        when (data.number > 0) {
                            true -> holder.tvItem.setBackgroundResource(R.drawable.icon_img_four_light)
                            else -> holder.tvItem.setBackgroundResource(R.drawable.icon_img_four_gray)
                        }
                    }
                    5 -> {
                        when (data.number > 0) {
                            true -> holder.tvItem.setBackgroundResource(R.drawable.icon_img_five_light)
                            else -> holder.tvItem.setBackgroundResource(R.drawable.icon_img_five_gray)
                        }
                    }
                    6 -> {
                        when (data.number > 0) {
                            true -> holder.tvItem.setBackgroundResource(R.drawable.icon_img_six_light)
                            else -> holder.tvItem.setBackgroundResource(R.drawable.icon_img_six_gray)
                        }
                    }
                    7 -> {
                        when (data.number > 0) {
                            true -> holder.tvItem.setBackgroundResource(R.drawable.icon_img_seven_light)
                            else -> holder.tvItem.setBackgroundResource(R.drawable.icon_img_seven_gray)
                        }
                    }
                    8 -> {
                        when (data.number > 0) {
                            true -> holder.tvItem.setBackgroundResource(R.drawable.icon_img_eight_light)
                            else -> holder.tvItem.setBackgroundResource(R.drawable.icon_img_eight_gray)
                        }
                    }
                    9 -> {
                        when (data.number > 0) {
                            true -> holder.tvItem.setBackgroundResource(R.drawable.icon_img_nine_light)
                            else -> holder.tvItem.setBackgroundResource(R.drawable.icon_img_nine_gray)
                        }
                    }
                }
            }
        }
    }

    /**
     * The count is the size of mList, so an empty list shows no cells.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Inflates layout_item_top_pizzle with the context from AppliContext. The false argument
     * leaves attaching the view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(AppliContext.get()).inflate(R.layout.layout_item_top_pizzle, parent, false)
        return ViewHolder(view)
    }

    /**
     * Ids equal the position, for example 8 for the ninth cell, so they name the slot rather than
     * the entry in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Caches the one text view whose background shows the piece, found once when the row is
     * created.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvItem:TextView  = itemView.findViewById(R.id.id_tv_item)
    }
}
