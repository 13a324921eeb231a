/*
 * Renders SignEntity sign-in rewards as item_task rows in a RecyclerView. onCreateViewHolder
 * inflates a row and TaskViewHolder looks up its views once. onBindViewHolder restyles every view
 * from the entry's status (0, 1 or 2), and for status 0 fills the progress bar from the shared
 * signDays count against the entry's clockLevel. Row clicks are forwarded to clickListener, set
 * through setOnItemClickListener.
 */
package com.ym.waimai.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ym.modulecommon.AppliContext
import com.ym.waimai.R
import com.ym.waimai.module.SignEntity

/**
 * signDays is one count shared by all rows and is read only when a status 0 row is bound.
 */
class TaskAdapter(var mListDate: List<SignEntity>,
                           var signDays:Int?=0) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the position given to the bind call and the entry's id, which may be null.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, id: Int?)
    }

    /**
     * Null until set; clicks are then dropped by the safe call.
     */
    var clickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_task, parent, false)
        return TaskViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return mListDate.size
    }

    /**
     * Each case sets the same views, so a recycled row keeps no styling from its previous item; a
     * status outside 0, 1 and 2 matches no case and leaves the row as its earlier binding left it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates TaskViewHolder; any other holder
        // would throw ClassCastException.
        val taskHolder = holder as TaskViewHolder

        val item: SignEntity = mListDate[position]
        taskHolder.tv_title.text = item.title

        when(item.status){
            0->{
                taskHolder.tv_status.text = "进行中"
                taskHolder.tv_status.setBackgroundResource(R.drawable.shape_ing)
                taskHolder.tv_status.setTextColor(AppliContext.get().resources.getColor(R.color.white))
                taskHolder.ll_root.setBackgroundResource(R.drawable.shape_white_r8)
                taskHolder.iv_img_select.setBackgroundResource(R.drawable.item_bg_right)
                taskHolder.tv_secend_des.visibility=View.VISIBLE

                var max:Int?=item.clockLevel
                // The !! means a null signDays throws here, but only when a status 0 row is bound.
                var sumDay=signDays!!
                var needDays=max
               // Example: clockLevel 7 and signDays 3 give max 7, progress 3 and needDays 4. With
               // signDays 0 or no clockLevel, the bar shows 0 of 100 and needDays stays equal to
               // clockLevel, so clockLevel 7 reads 7 days left.
               if(sumDay>0&&max!=null){
                   taskHolder.progress_bar.max =max
                   taskHolder.progress_bar.progress = sumDay
                   needDays=max!!-sumDay
               }else{
                   taskHolder.progress_bar.max =100
                   taskHolder.progress_bar.progress = 0
               }


                val content = "还差$needDays" + "天即可获得<font color=\"#FA9F0E\">${item.pdesc}</font>红包"

                // Html.fromHtml turns the font tag into a coloured span around pdesc.
                taskHolder.tv_desc.text = Html.fromHtml(content)
                taskHolder.tv_money.text = item.cashStr + item.unit
                taskHolder.red_pack.setImageResource(R.drawable.red_pack)
                taskHolder.id_wechat.setImageResource(R.drawable.wechat)
            }
            1->{
                taskHolder.tv_status.text = "可领取"
                taskHolder.tv_status.setBackgroundResource(R.drawable.shape_ok)
                taskHolder.tv_status.setTextColor(AppliContext.get().resources.getColor(R.color.color_49681B))
                taskHolder.ll_root.setBackgroundResource(R.drawable.shape_white_r8)
                taskHolder.iv_img_select.setBackgroundResource(R.drawable.item_bg_right)
                taskHolder.tv_secend_des.visibility=View.VISIBLE
                // Claimable rows show a full bar whatever the day counts are.
                taskHolder.progress_bar.max =100
                taskHolder.progress_bar.progress = 100
                taskHolder.tv_money.text = item.cashStr + item.unit

                val content = "点击即可领取<font color=\"#FA9F0E\">${item.pdesc}</font>红包"
                taskHolder.tv_desc.text = Html.fromHtml(content)
                taskHolder.red_pack.setImageResource(R.drawable.red_pack)
                taskHolder.id_wechat.setImageResource(R.drawable.wechat)
            }
            2->{

                taskHolder.tv_status.text = "已完成"
                taskHolder.tv_status.setBackgroundResource(R.drawable.shape_success)
                taskHolder.tv_status.setTextColor(AppliContext.get().resources.getColor(R.color.color_DDDDDD))
                taskHolder.ll_root.setBackgroundResource(R.drawable.shape_gray_r8)
                taskHolder.iv_img_select.setBackgroundResource(R.drawable.item_nomal_right)
                // INVISIBLE rather than GONE keeps the row's layout size the same as in the other
                // states.
                taskHolder.tv_secend_des.visibility=View.INVISIBLE
                taskHolder.progress_bar.max =100
                taskHolder.progress_bar.progress = 100

                val content = "您已领取<font color=\"#FA9F0E\">${item.pdesc}</font>红包"
                taskHolder.tv_desc.text = Html.fromHtml(content)
                // Completed rows show the completed label instead of cashStr and unit.
                taskHolder.tv_money.text = "已完成"
                taskHolder.red_pack.setImageResource(R.drawable.gray_redpack)
                taskHolder.id_wechat.setImageResource(R.drawable.gray_wechat)
            }
        }


        taskHolder.itemView.setOnClickListener {
            clickListener?.onItemClick(position,item.id)
        }

    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.clickListener = listener
    }

    /**
     * tv_title and progress_bar are resolved through com.ym.library.R, the other views through
     * this module's R.
     */
    inner class TaskViewHolder(inflate: View ) :
        RecyclerView.ViewHolder(inflate) {
        var ll_root =inflate.findViewById<RelativeLayout>(R.id.ll_root)
        var tv_status =inflate.findViewById<TextView>(R.id.tv_status)
        var tv_title =inflate.findViewById<TextView>(com.ym.library.R.id.tv_title)
        var tv_secend_des =inflate.findViewById<TextView>(R.id.tv_secend_des)
        var progress_bar = inflate.findViewById<ProgressBar>(com.ym.library.R.id.progress_bar)
        var tv_desc =inflate.findViewById<TextView>(R.id.tv_desc)
        var tv_money =inflate.findViewById<TextView>(R.id.tv_money)
        var iv_img_select =inflate.findViewById<ImageView>(R.id.iv_img_select)
        var red_pack =inflate.findViewById<ImageView>(R.id.iv_redpack)
        var id_wechat =inflate.findViewById<ImageView>(R.id.id_wechat)
    }


}
