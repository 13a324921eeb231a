/*
 * Shows a list of TaskEntity rows as savings-jar level tasks that each pay a WeChat red packet,
 * styled by task status. onCreateViewHolder picks a layout from the view type, and
 * onBindViewHolder fills the title and description with partly coloured HTML text and applies one
 * of three status styles. Claimable rows also get an endless wobble from startAnim. A row tap goes
 * to the clickListener set through setOnItemClickListener, with the bound position and the task
 * id. Rows are read straight from mListDate, so the caller must notify the adapter after replacing
 * or changing that list.
 */
package com.ym.waimai.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ym.modulecommon.AppliContext
import com.ym.waimai.R
import com.ym.waimai.module.TaskEntity

class MyBankAdapter(var mListDate: List<TaskEntity>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setOnItemClickListener is called; until then row taps do nothing.
     */
    var clickListener: OnItemClickListener? = null
    /**
     * View type codes compared in onCreateViewHolder; any other value falls back to the normal
     * layout.
     */
    private var ITEM_TWEEN = 1
    private var ITEM_NOMAL = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate: View
        if (viewType == ITEM_NOMAL) {
            inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_bank, parent, false)
            return BankViewHolder(inflate)
        } else if (viewType == ITEM_TWEEN) {
            inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_bank_special, parent, false)
            return BankTweenViewHolder(inflate)
        }
        // Fallback for view types that are neither code, so a holder is always returned.
        inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bank, parent, false)
        return BankViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return mListDate.size
    }


    /**
     * Every position reports ITEM_NOMAL, so onCreateViewHolder only ever builds BankViewHolder,
     * and the BankTweenViewHolder branch is not reached from here.
     */
    override fun getItemViewType(position: Int): Int {
        return ITEM_NOMAL
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BankViewHolder) {
            val taskEntity = mListDate[position]
            // Only the level number sits inside the font tag, so for clockLevel 3 the row reads
            // "存钱罐达到3级" with just the 3 in orange.
            var html = "存钱罐达到<font color=\"#FA9F0E\">" + taskEntity.clockLevel + "</font>级"
            holder.tv_title?.text = Html.fromHtml(html)
            // 0进行中，1可领取，2已完成
            val status = taskEntity.status
            // Holders are recycled, so every branch sets each styled view again. A null status, or
            // any value other than 0, 1 or 2, matches no branch and leaves the previous row's
            // styling in place. The wobble of a claimable row bound earlier is cleared first.
            holder.rl_right?.clearAnimation()
            if (status != null && status == 0) {
                holder.tv_status?.text = "进行中"
                holder.tv_status?.setBackgroundResource(R.drawable.shape_ing)
                // The `!!` means binding needs AppliContext to already hold a context.
                holder.tv_status?.setTextColor(AppliContext.get()!!.resources.getColor(R.color.white))
                holder.ll_root?.setBackgroundResource(R.drawable.shape_white_r8)
                holder.iv_img_select?.setBackgroundResource(R.drawable.item_bg_right)
                holder.red_pack?.setImageResource(R.drawable.red_pack)
                holder.tv_pay_desc?.visibility = View.VISIBLE
                // The amount is cashStr followed by unit, for example "0.5" and "元" give "0.5元".
                holder.tv_money?.text = taskEntity.cashStr + taskEntity.unit
                holder.id_wechat?.setImageResource(R.drawable.wechat)
            } else if (status != null && status == 1) {
                holder.tv_status?.text = "可领取"
                holder.tv_status?.setBackgroundResource(R.drawable.shape_ok)
                holder.tv_status?.setTextColor(AppliContext.get()!!.resources.getColor(R.color.color_49681B))
                holder.ll_root?.setBackgroundResource(R.drawable.shape_white_r8)
                holder.iv_img_select?.setBackgroundResource(R.drawable.item_bg_right)
                holder.red_pack?.setImageResource(R.drawable.red_pack)
                holder.tv_pay_desc?.visibility = View.VISIBLE
                holder.tv_money?.text = taskEntity.cashStr + taskEntity.unit
                holder.id_wechat?.setImageResource(R.drawable.wechat)
                // Only the claimable state starts the wobble.
                startAnim(holder.rl_right)

            } else if (status != null && status == 2) {
                holder.tv_status?.text = "已完成"
                holder.tv_status?.setBackgroundResource(R.drawable.shape_success)
                holder.tv_status?.setTextColor(AppliContext.get()!!.resources.getColor(R.color.color_DDDDDD))
                holder.ll_root?.setBackgroundResource(R.drawable.shape_gray_r8)
                holder.iv_img_select?.setBackgroundResource(R.drawable.item_nomal_right)
                // INVISIBLE rather than GONE keeps the hidden text's space, so completed rows keep
                // the same layout as active ones.
                holder.tv_pay_desc?.visibility = View.INVISIBLE
                holder.tv_money?.text = "已完成"
                holder.id_wechat?.setImageResource(R.drawable.gray_wechat)
                holder.red_pack?.setImageResource(R.drawable.gray_redpack)
            }
            // Built after the status branch, so every status, including unknown ones, gets the
            // same reward description.
            var descHtml = "获得<font color=\"#FA9F0E\">" + taskEntity.cashStr + "元秒到账</font>微信红包"
            holder.tv_desc?.text = Html.fromHtml(descHtml)

            // A new listener replaces the old one on each bind, and it captures the position and
            // taskEntity from this bind.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (clickListener != null && clickListener != null) {
                        clickListener!!.onItemClick(position, taskEntity.id)
                    }
                }
            })
        } else if (holder is BankTweenViewHolder) {
            // This holder only has a title and description, so no status styling or animation is
            // applied.
            val taskEntity = mListDate[position]
            var html = "存钱罐达到<font color=\"#FA9F0E\">" + taskEntity.clockLevel + "</font>级"
            holder.tv_title?.text = Html.fromHtml(html)
            var descHtml = "获得<font color=\"#FA9F0E\">" + taskEntity.cashStr + "元秒到账</font>微信红包"
            holder.tv_desc?.text = Html.fromHtml(descHtml)
            holder.tv_desc?.text = Html.fromHtml(descHtml)
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (clickListener != null && clickListener != null) {
                        clickListener!!.onItemClick(position, taskEntity.id)
                    }
                }
            })
        }
    }

    /**
     * Rotates between 0 and 5 degrees around a pivot at 40% of the width and the bottom edge.
     * CycleInterpolator(3f) makes the angle swing back and forth three times in each 3-second run,
     * and an INFINITE repeat count means it runs forever. A null layout is ignored.
     */
    private fun startAnim(rl_right: RelativeLayout?) {
        // Angles run from 0 to 5 degrees; pivot x is 0.4 of the view's width and pivot y 1.0 of
        // its height, both relative to the view itself.
        val mAnim = RotateAnimation(
            0f,
            5f,
            Animation.RELATIVE_TO_SELF,
            0.4f,
            Animation.RELATIVE_TO_SELF,
            1f
        )
        //周期插补器 CycleInterpolator 实现动画的周期运动效果  正弦曲线
        mAnim.setInterpolator(CycleInterpolator(3f))
        //设置无限次重复运行
        mAnim.setRepeatCount(Animation.INFINITE)
        //设置播放的时长
        mAnim.setDuration((3 * 1000).toLong())
        // The safe call does nothing when the layout has no rl_right view.
        rl_right?.startAnimation(mAnim)
    }

    /**
     * Every view reference is nullable and used only through safe calls, so a layout missing an id
     * leaves that part of the row unset instead of failing.
     */
    inner class BankViewHolder(inflate: View) : RecyclerView.ViewHolder(inflate) {
        var ll_root: RelativeLayout?
        var iv_img_select: ImageView?
        var tv_status: TextView?
        var tv_title: TextView? = null
        var tv_desc: TextView?
        var tv_money: TextView?
        var tv_pay_desc: TextView?
        var rl_right: RelativeLayout?
        var red_pack: ImageView?
        var id_wechat: ImageView?

        init {
            ll_root = inflate.findViewById(R.id.ll_root)
            iv_img_select = inflate.findViewById(R.id.iv_img_select)
            tv_status = inflate.findViewById(R.id.tv_status)
            // The title id comes from the com.ym.library R class, not this module's R, so the
            // layouts take it from that library.
            tv_title = inflate.findViewById(com.ym.library.R.id.tv_title)
            tv_desc = inflate.findViewById(R.id.tv_desc)
            tv_money = inflate.findViewById(R.id.tv_money)
            tv_pay_desc = inflate.findViewById(R.id.tv_pay_desc)
            rl_right = inflate.findViewById(R.id.rl_right)
            red_pack = inflate.findViewById(R.id.iv_redpack)
            id_wechat = inflate.findViewById(R.id.id_wechat)
        }
    }

    /**
     * Holder for the item_bank_special layout, which only needs title and description views.
     */
    inner class BankTweenViewHolder(inflate: View) :
        RecyclerView.ViewHolder(inflate) {
        var tv_title: TextView?
        var tv_desc: TextView?

        init {
            tv_title = inflate.findViewById(com.ym.library.R.id.tv_title)
            tv_desc = inflate.findViewById(R.id.tv_desc)
        }
    }

    /**
     * 设置Item点击监听
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.clickListener = listener
    }

    /**
     * Item点击监听
     */
    interface OnItemClickListener {
        /**
         * id is passed through from TaskEntity.id unchanged and may be null.
         */
        fun onItemClick(position: Int, id: Int?)
    }
}
