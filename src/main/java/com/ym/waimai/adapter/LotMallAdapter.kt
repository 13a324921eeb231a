/*
 * Feeds a RecyclerView with a mall list in which each LotMallEntity is either a title row (isTop
 * true) or a goods row. getItemViewType picks the row type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it. The coin balance pigcoin is shared by binding
 * and by the button's click handler: goods costing more than the balance get the default_bg style,
 * and tapping them shows a toast instead of reaching the registered onItemClickListener.
 */
package com.ym.waimai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ym.library.utils.Utils
import com.ym.modulecommon.AppliContext
import com.ym.waimai.R
import com.ym.waimai.module.LotMallEntity
import com.ym.waimai.widget.RoundedCornersTransform

/**
 * mListDate is stored as passed and read by position on every bind, so changes to it must be
 * followed by the usual adapter notify calls; pigcoin is read both when binding and again when the
 * button is tapped.
 */
class LotMallAdapter(var mListDate: ArrayList<LotMallEntity>, var pigcoin: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Optional; while it is null, a tap on an affordable item does nothing.
     */
    var clickListener: com.ym.waimai.adapter.LotMallAdapter.onItemClickListener? = null
    public fun setOnItemClickListener(clickListener: com.ym.waimai.adapter.LotMallAdapter.onItemClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * These are the values getItemViewType returns and onCreateViewHolder matches on.
     */
    val TYPE_TITLE = 2
    val TYPE_CONTENT = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == TYPE_TITLE) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_title, parent, false)
            return LotMallTitleViewHolder(view)

        } else if (viewType == TYPE_CONTENT) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_lotmall, parent, false)
            return LotMallViewHolder(view)

        } else {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_lotmall, parent, false)
            return LotMallViewHolder(view)
        }

    }

    override fun getItemViewType(position: Int): Int {
        val item = mListDate[position]
        // The !! makes a null isTop throw here instead of choosing a row type.
        return if (item.isTop!!) TYPE_TITLE else TYPE_CONTENT
    }

    override fun getItemCount(): Int {
        return mListDate.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mListDate[position]

        if (holder is LotMallViewHolder) {
            holder.tv_title.text = item.mallEntity?.titleDesc
            holder.tv_btn_text.text = item.mallEntity?.coinsDesc
            // Rounds only the two top corners, with an 8dp radius converted to pixels.
            val transform = RoundedCornersTransform(AppliContext.get(), Utils.dip2px(8))
            transform.setNeedCorner(true, true, false, false)
            Glide.with(AppliContext.get())
                .load(item.mallEntity?.img)
                .transform(transform).into(holder.iv_img)//设置图片圆角角度

            holder.tv_btn_text.setOnClickListener {
                // The balance is checked at tap time against the current pigcoin, so a later
                // change to that field affects clicks even before a rebind; for example, pigcoin
                // 100 and coins 120 shows the insufficient-balance toast. A null coins value
                // throws on the !!.
                if (pigcoin >= item.mallEntity?.coins!!) {
                    if (clickListener != null) {
                        clickListener?.onItemClick(item.mallEntity?.id!!)
                    }
                } else {
                    Toast.makeText(AppliContext.get(), "您的余额不足，暂时无法兑换", Toast.LENGTH_SHORT).show()
                }
            }

            // The same affordability test styles the button: an affordable item gets copy_bg with
            // color_8D3D1B text, and any other item gets default_bg with white text.
            if (pigcoin >= item.mallEntity?.coins!!) {
                holder.tv_btn_text.setBackgroundResource(R.drawable.copy_bg)
                holder.tv_btn_text.setTextColor(AppliContext.get().resources.getColor(R.color.color_8D3D1B))
            } else {
                holder.tv_btn_text.setBackgroundResource(R.drawable.default_bg)
                holder.tv_btn_text.setTextColor(AppliContext.get().resources.getColor(R.color.white))
            }

            holder.tv_desc.text = item.mallEntity?.title
        } else if (holder is com.ym.waimai.adapter.LotMallAdapter.LotMallTitleViewHolder) {
            // The item title is compared with the text tv_title_one already holds from its layout;
            // a match shows that view, and any other title shows tv_title_two instead.
            if (item.title == holder.tv_title_one.text.toString()) {
                holder.tv_title_one.visibility = View.VISIBLE
                holder.tv_title_two.visibility = View.GONE
            } else {
                holder.tv_title_one.visibility = View.GONE
                holder.tv_title_two.visibility = View.VISIBLE
            }
        }
    }

    inner class LotMallViewHolder(inflate: View) : RecyclerView.ViewHolder(inflate) {
        var tv_title: TextView = inflate.findViewById<TextView>(com.ym.library.R.id.tv_title)
        var tv_desc: TextView = inflate.findViewById<TextView>(R.id.tv_desc)
        var tv_btn_text: TextView = inflate.findViewById<TextView>(R.id.tv_btn_text)
        var iv_img: ImageView = inflate.findViewById<ImageView>(R.id.iv_img)
    }

    /**
     * 标题
     */
    inner class LotMallTitleViewHolder(inflate: View) : RecyclerView.ViewHolder(inflate) {
        var tv_title_one: TextView = inflate.findViewById<TextView>(R.id.tv_title_one)
        var tv_title_two: TextView = inflate.findViewById<TextView>(R.id.tv_title_two)
    }

    //响应view的点击事件的接口
    interface onItemClickListener {
        /**
         * Receives the id of a goods item whose coin cost the current balance covers.
         */
        fun onItemClick(goodId: Int)
    }

}
