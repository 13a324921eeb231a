/*
 * Shows a list of UpgradeEntity as header rows and tappable amount tiles. Entries with a non-empty
 * title use the item_withdraw_title layout and show only the title. All other entries use
 * item_withdraw and show data.cash followed by "元", plus an optional description. The selected
 * tile is the adapter position stored in UpgradeFragment.selectPosition, which is read on every
 * bind. Tapping a tile writes its position there and rebinds every row, so the highlight always
 * follows that one shared field.
 */
package com.ym.waimai.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ym.modulecommon.AppliContext
import com.ym.modulecommon.base.BaseRecyclerAdapter
import com.ym.waimai.R
import com.ym.waimai.fragment.UpgradeFragment
import com.ym.waimai.module.MallEntity
import com.ym.waimai.module.UpgradeEntity

class UpgradeAdapter(var mListDate: ArrayList<UpgradeEntity>) : BaseRecyclerAdapter<UpgradeEntity?, RecyclerView.ViewHolder?>() {

    override fun getItemCount(): Int {
        return mListDate.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 gets the header holder. Type 2, and any other value, gets the tile holder, which
        // is what the else branch of onBindViewHolder expects.
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_withdraw_title, parent, false)
                WithdrawTitleViewHodler(view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_withdraw, parent, false)
                WithdrawViewHodler(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_withdraw, parent, false)
                WithdrawViewHodler(view)
            }
        }
    }

    // Entries with a title are section headers (1), the rest are selectable items (2)
    override fun getItemViewType(position: Int): Int {
        // isEmpty is true for both null and "", so an entry whose title is null is treated as a
        // tile.
        return if (TextUtils.isEmpty((mListDate[position] as UpgradeEntity).title)) 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity: UpgradeEntity = mListDate[position]!!
        if (holder is WithdrawTitleViewHodler) {
            holder.tv_title.text = entity.title
        } else {
            // Only types 1 and 2 are ever returned, so any holder that is not a title holder was
            // built as a WithdrawViewHodler and this cast holds.
            holder as WithdrawViewHodler
            // data may be null, so every read below uses a safe call.
            val data: MallEntity.DiscountBean? = entity.data
            (holder.with_tv_money).text = "${data?.cash}元"
            // Both branches set the text colour and the background, because a recycled holder
            // keeps whatever styling its previous row gave it.
            if (position == UpgradeFragment.selectPosition) {
                (holder.with_tv_money).setTextColor(AppliContext.get().resources.getColor(R.color.white))
                holder.with_tv_money.setBackgroundResource(R.drawable.withdraw_select)
            } else {
                holder.with_tv_money.setBackgroundResource(R.drawable.withdraw_select_nom)
                (holder.with_tv_money).setTextColor(AppliContext.get().resources.getColor(R.color.color_333333))
            }
            // INVISIBLE, unlike GONE, keeps the description's space, so tiles with and without a
            // description stay the same height.
            if (!TextUtils.isEmpty(data?.titleDesc)) {
                holder.with_tv_desc.text = data?.titleDesc
                holder.with_tv_desc.visibility = View.VISIBLE
            } else {
                holder.with_tv_desc.text = ""
                holder.with_tv_desc.visibility = View.INVISIBLE
            }
            // The listener captures the position from this bind. notifyDataSetChanged rebinds
            // every row, so each listener is refreshed after every selection change.
            holder.with_tv_money.setOnClickListener {
                UpgradeFragment.selectPosition = position
                notifyDataSetChanged()
            }
        }
    }


    /**
     * Looks up both text views once, when the holder is created, instead of on every bind.
     */
    class WithdrawViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var with_tv_money: TextView
        var with_tv_desc: TextView

        init {
            with_tv_money = itemView.findViewById(R.id.with_tv_money)
            with_tv_desc = itemView.findViewById(R.id.with_tv_desc)
        }
    }

    class WithdrawTitleViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_title: TextView

        init {
            // The title id is resolved from com.ym.library.R rather than this module's R.
            tv_title = itemView.findViewById(com.ym.library.R.id.tv_title)
        }
    }

}
