/*
 * Binds a list of entries into rows with a title and a progress bar, and makes a row's container
 * shake with a looping rotation once progress reaches its maximum. Rows are inflated from
 * item_every, and the holder looks up their views once. Each bind sets the bar values, starts or
 * clears the animation, and attaches a click handler that passes the position and entry id to a
 * listener registered through setOnItemClickListener.
 */
package com.ym.waimai.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ym.modulecommon.base.BaseRecyclerAdapter
import com.ym.waimai.R
import com.ym.waimai.module.CrushListEntity

class EveryAdapter(var mListDate: List<CrushListEntity.ListBean>?) : BaseRecyclerAdapter<String, EveryAdapter.EveryViewHodler>() {

    override fun getItemCount(): Int {
        return mListDate?.size!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EveryViewHodler {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_every, parent, false)
        return EveryViewHodler(rootView)
    }

    override fun onBindViewHolder(holder: EveryViewHodler, position: Int) {
        var entity = mListDate?.get(position)
        holder.tv_title.setText(entity?.title)
        holder.progress_bar.max = entity?.all ?: 0
        holder.progress_bar.progress = entity?.now ?: 0

        // A missing entry or missing values count as 0, so 0 <= 0 also starts the shake; for
        // example, all=10 with now=10 shakes, while all=10 with now=3 clears.
        if ((entity?.all ?: 0) <= (entity?.now ?: 0)){
            startAnim(holder.rl_anim)
        } else {
            // A recycled row that was full stops shaking.
            holder.rl_anim.clearAnimation()
        }
        // The click handler reads clickListener when the click happens, so a listener set after
        // binding still receives clicks.
        holder.rl_anim.setOnClickListener{
            if (clickListener!=null){
                clickListener?.onItemClick(position, entity?.id)
            }
        }
    }

    public fun setOnItemClickListener(listener: EveryAdapter.OnItemClickListener){
        clickListener= listener
    }

    var clickListener: EveryAdapter.OnItemClickListener?=null
    interface OnItemClickListener{
        fun onItemClick(position:Int,id:Int?)
    }





    class EveryViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
         var tv_title:TextView
         var progress_bar:ProgressBar
         var rl_anim:RelativeLayout

        init {
            tv_title=itemView.findViewById(com.ym.library.R.id.tv_title)
            progress_bar=itemView.findViewById(com.ym.library.R.id.progress_bar)
            rl_anim=itemView.findViewById(R.id.rl_anim)
        }




    }

    private fun startAnim(rlRight: RelativeLayout?) {
        //旋转动画
        val rotateAnimation = RotateAnimation(0f, 5f,
            Animation.RELATIVE_TO_SELF, 0.4f, Animation.RELATIVE_TO_SELF, 1f)
        //先正着正弘一下，然后再反过来正弦一下，重复3次
        rotateAnimation.setInterpolator(CycleInterpolator(3f))
        // CycleInterpolator(3f) maps time to a sine that runs from -1 to 1, so the angle swings
        // between -5 and 5 degrees three times in each 3000 ms pass, and the pass repeats until
        // clearAnimation is called.
        rotateAnimation.setRepeatCount(Animation.INFINITE)
        rotateAnimation.duration = 3000
        rlRight?.startAnimation(rotateAnimation)
    }
}
