/*
 * Shows the bottom row of a nine-piece puzzle, where each cell shows a count and a piece image
 * that is bright when the count is above zero and gray otherwise. Rows are bound from the
 * inherited mList. Each ViewHolder wires a click on its image view that reports the current
 * position and entry to the optional listener passed in.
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
import com.ym.waimai.listener.OnRecycleItemClickListener
import com.ym.waimai.module.PuzzleEntity

/**
 * When listner is null, taps on a cell are ignored.
 */
class PuzzleBottomAdapter(var listner: OnRecycleItemClickListener<PuzzleEntity.PuzzleData>?) : BaseRecyclerAdapter<PuzzleEntity.PuzzleData, RecyclerView.ViewHolder>() {


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is ViewHolder) {
            // A null entry skips binding, so a recycled row keeps the count and background of
            // whatever it showed before.
            val data: PuzzleEntity.PuzzleData? = mList.get(position)
            data?.let {
                holder.tvnum?.text = data?.number.toString()
                // index chooses which of the nine piece images is used, and number > 0 picks its
                // light or gray form. For index 3 with number 2 this sets icon_bottom_three_light;
                // with number 0 it sets icon_bottom_three_gray. An index outside 1 to 9 matches no
                // branch, so the view keeps the background it already had.
                when (data!!.index) {
                    1 -> {
                        when (data.number > 0) {
                            true -> holder.tvbg.setBackgroundResource(R.drawable.icon_bottom_one_light)
                            else -> holder.tvbg.setBackgroundResource(R.drawable.icon_bottom_one_gray)
                        }
                    }
                    2 -> {
                        when (data.number > 0) {
                            true -> holder.tvbg.setBackgroundResource(R.drawable.icon_bottom_two_light)
                            else -> holder.tvbg.setBackgroundResource(R.drawable.icon_bottom_two_gray)
                        }
                    }
                    3 -> {
                        when (data.number > 0) {
                            true -> holder.tvbg.setBackgroundResource(R.drawable.icon_bottom_three_light)
                            else -> holder.tvbg.setBackgroundResource(R.drawable.icon_bottom_three_gray)
                        }
                    }
                    4 -> {
                        when (data.number > 0) {
                            true -> holder.tvbg.setBackgroundResource(R.drawable.icon_bottom_four_light)
                            else -> holder.tvbg.setBackgroundResource(R.drawable.icon_bottom_four_gray)
                        }
                    }
                    5 -> {
                        when (data.number > 0) {
                            true -> holder.tvbg.setBackgroundResource(R.drawable.icon_bottom_five_light)
                            else -> holder.tvbg.setBackgroundResource(R.drawable.icon_bottom_five_gray)
                        }
                    }
                    6 -> {
                        when (data.number > 0) {
                            true -> holder.tvbg.setBackgroundResource(R.drawable.icon_bottom_six_light)
                            else -> holder.tvbg.setBackgroundResource(R.drawable.icon_bottom_six_gray)
                        }
                    }
                    7 -> {
                        when (data.number > 0) {
                            true -> holder.tvbg.setBackgroundResource(R.drawable.icon_bottom_seven_light)
                            else -> holder.tvbg.setBackgroundResource(R.drawable.icon_bottom_seven_gray)
                        }
                    }
                    8 -> {
                        when (data.number > 0) {
                            true -> holder.tvbg.setBackgroundResource(R.drawable.icon_bottom_eight_light)
                            else -> holder.tvbg.setBackgroundResource(R.drawable.icon_bottom_eight_gray)
                        }
                    }
                    9 -> {
                        when (data.number > 0) {
                            true -> holder.tvbg.setBackgroundResource(R.drawable.icon_bottom_nine_light)
                            else -> holder.tvbg.setBackgroundResource(R.drawable.icon_bottom_nine_gray)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Rows come from layout_item_bottom_pizzle, inflated with the context from AppliContext rather
     * than the parent's. Passing false leaves attaching the view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(AppliContext.get()).inflate(R.layout.layout_item_bottom_pizzle, parent, false)
        return ViewHolder(view)
    }

    /**
     * The id is the position itself, so position 4 gets id 4; ids name the slot, not the entry in
     * it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Holds a row's count and image views and installs the click handler once, when the row is
     * created.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvnum:TextView  = itemView.findViewById(R.id.id_tv_number)
        val tvbg:TextView = itemView.findViewById(R.id.id_tv_bottom_bg)

        init {
            tvbg.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // adapterPosition is read at click time, not captured at bind time, so it
                    // stays correct after items move. It is -1 (RecyclerView.NO_POSITION) while
                    // the row has no current place in the adapter. The range check drops that
                    // value and any position past the end of mList.
                    var pos = adapterPosition
                    if (pos < 0 || pos >= mList.size) {
                        return
                    }
                    listner?.let {
                        var item = mList.get(pos)
                        it.onItemClick(view, pos, item)
                    }
                }
            })
        }
    }
}
