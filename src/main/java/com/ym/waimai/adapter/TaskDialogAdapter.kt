/*
 * Shows NewsEntity tasks as item_task_dialog rows, each with a round icon, a progress title, a
 * coin amount and an action button. onCreateViewHolder inflates a row and TaskViewHolder caches
 * its views. onBindViewHolder fills the views, picks the button background from status, and starts
 * a pulsing scale animation on buttons whose text equals one fixed label. Button clicks go to
 * clickListener, which is set through setOnItemClickListener.
 */
package com.ym.waimai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.ym.library.NewsEntity
import com.ym.modulecommon.AppliContext
import com.ym.waimai.R

class TaskDialogAdapter(var arrayListOf: List<NewsEntity>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    interface OnItemClickListener {
        fun onItemClick(position: Int, id: Int?)
    }

    var clickListener: OnItemClickListener? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TaskDialogAdapter.TaskViewHolder {
        // Inflates with the application context from AppliContext, so row attributes resolve
        // against the application's theme rather than the hosting screen's.
        var itemView = LayoutInflater.from(AppliContext.get()).inflate(R.layout.item_task_dialog, parent, false)
        return TaskViewHolder(itemView)
    }

    inner class TaskViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var iv_img: ImageView = itemView.findViewById(R.id.iv_img)
        var tv_title: TextView = itemView.findViewById(com.ym.library.R.id.tv_title)
        var tv_desc: TextView = itemView.findViewById(R.id.tv_desc)
        var tv_coin: TextView = itemView.findViewById(R.id.tv_coin)
        var tv_button: TextView = itemView.findViewById(R.id.tv_button)
    }

    override fun getItemCount(): Int {
        return arrayListOf.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var viewHolder = holder as TaskViewHolder
        val task = arrayListOf[position]
        // Glide loads icon_url into iv_img cropped to a circle, and the request is tied to the
        // application context.
        Glide.with(AppliContext.get()).load(task.icon_url).apply(RequestOptions.bitmapTransform(CircleCrop())).into(viewHolder.iv_img)
        // Example: title Read, current_nums 2 and awardLimit 5 give Read(2/5).
        viewHolder.tv_title.text=task.title+"("+task.current_nums+"/"+task.awardLimit+")"
        viewHolder.tv_desc.text=task.description
        // Appending an empty string only converts coins to text.
        viewHolder.tv_coin.text=task.coins.toString()+""
        viewHolder.tv_button.text=task.buttonText


        // A status other than 0, 1 or 2 sets no background, so a recycled button keeps the one
        // from its previous binding.
        when(task.status){
            0->viewHolder.tv_button.setBackgroundResource(R.drawable.item_dialog_task_blue_bg)
            1->viewHolder.tv_button.setBackgroundResource(R.drawable.item_dialog_task_gray_bg)
            2->viewHolder.tv_button.setBackgroundResource(R.drawable.item_dialog_task_red_bg)
        }
       // For these two sid values, awardCoins overwrites the coins text set above.
       if(task.sid==2445||task.sid==2443){
           viewHolder.tv_coin.text=task.awardCoins.toString()+""
       }

        // The animation starts only when the label matches this exact text; a recycled view that
        // gets another label stops it.
        viewHolder.tv_button.clearAnimation()
        // buttonText set above is compared with this literal, and only an exact match animates.
        if(viewHolder.tv_button.text=="立即领取"){

            // Scales from 1.0 to 0.9 around the centre, half of its own size each way. The
            // animation reverses forever, one second per leg.
            var scaleAnim=ScaleAnimation(1.0f,0.9f,1.0f,0.9f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f)
            // The accelerate interpolator makes each leg start slowly and then speed up.
            scaleAnim.setInterpolator(AccelerateInterpolator())
            scaleAnim.setDuration(1000)
            scaleAnim.setRepeatCount(Animation.INFINITE)
            scaleAnim.setRepeatMode(Animation.REVERSE)
            scaleAnim.setFillAfter(true)
            viewHolder.tv_button.startAnimation(scaleAnim)
        }

        viewHolder.tv_button.setOnClickListener {
            // Clicks are taken on the button, not the whole row, and always report id 1 together
            // with the bound position.
            clickListener?.onItemClick(position,1)
        }

    }
    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.clickListener = listener
    }


}
