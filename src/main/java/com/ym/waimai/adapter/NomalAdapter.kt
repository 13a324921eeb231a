/*
 * Shows withdrawal amounts as selectable chips, one per NomalCrushEntity. The selected index is
 * the static CrushFragment.selectPosition, shared with that fragment. Tapping an amount writes its
 * position there and calls notifyDataSetChanged, so every row rebinds and only the matching row
 * gets the selected style.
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
import com.ym.waimai.fragment.CrushFragment
import com.ym.waimai.module.NomalCrushEntity

class NomalAdapter(var mListDate: List<NomalCrushEntity>) : BaseRecyclerAdapter<String, NomalAdapter.WithdrawViewHodler>() {

    override fun getItemCount(): Int {
        return mListDate.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WithdrawViewHodler {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_withdraw, parent, false)
        return WithdrawViewHodler(inflate)
    }

    override fun onBindViewHolder(holder: WithdrawViewHodler, position: Int) {
        val entity = mListDate[position]
        holder.with_tv_money.text = entity.cash + "元"
        // For example, with selectPosition 1, row 1 gets white text on withdraw_select and every
        // other row gets dark text on withdraw_select_nom. An index outside the list highlights no
        // row.
        if (position == CrushFragment.selectPosition) {
            holder.with_tv_money.setTextColor(AppliContext.get()!!.resources.getColor(R.color.white))
            holder.with_tv_money.setBackgroundResource(R.drawable.withdraw_select)
        } else {
            holder.with_tv_money.setBackgroundResource(R.drawable.withdraw_select_nom)
            holder.with_tv_money.setTextColor(AppliContext.get()!!.resources.getColor(R.color.color_333333))

        }
        // TextUtils.isEmpty is true for null and for "", so both clear the text and hide the view
        // while keeping its space.
        if (!TextUtils.isEmpty(entity.remarks)) {
            holder.with_tv_desc.text = entity.remarks
            holder.with_tv_desc.visibility = View.VISIBLE
        } else {
            holder.with_tv_desc.text = ""
            holder.with_tv_desc.visibility = View.INVISIBLE
        }


        holder.with_tv_money.setOnClickListener(object :View.OnClickListener
        {
            override fun onClick(v: View?) {
                // This is the position from the bind that set the listener; the full refresh then
                // restyles the old and the new selection.
                CrushFragment.selectPosition=position
                notifyDataSetChanged()
            }
        })

    }


    class WithdrawViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var with_tv_money: TextView
        var with_tv_desc: TextView

        init {
            with_tv_money = itemView.findViewById(R.id.with_tv_money)
            with_tv_desc = itemView.findViewById(R.id.with_tv_desc)
        }
    }


}
