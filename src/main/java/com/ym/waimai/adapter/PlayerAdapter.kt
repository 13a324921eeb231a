/*
 * Shows a list of posts, one row each, with an avatar, name, time, text and a nested three-column
 * grid of images. onCreateViewHolder inflates item_player and caches its child views in
 * PlayerViewHolder. onBindViewHolder then fills those views from the entry at that position in
 * mListDate.
 */
package com.ym.waimai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.ym.modulecommon.AppliContext
import com.ym.waimai.R
import com.ym.waimai.activity.PlayerPostingActivity
import com.ym.waimai.module.PlayerPostingEntity

class PlayerAdapter(var mActivity: PlayerPostingActivity, var mListDate: List<PlayerPostingEntity>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_player, parent, false)
        return PlayerViewHolder(view)

    }

    override fun getItemCount(): Int {
        return mListDate.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val playerViewHolder: PlayerViewHolder = holder as PlayerViewHolder
        val entity=mListDate.get(position)
        playerViewHolder.tv_time.setText(entity.createdAt)
        playerViewHolder.tv_name.setText(entity.username)

        playerViewHolder.tv_content.setText(entity.content)

        //头像
        Glide.with(AppliContext.get()).load(entity.headImg).apply(RequestOptions.bitmapTransform(CircleCrop())).into(playerViewHolder.iv_avatar)

        // A new grid layout manager and ImageAdapter are set on every bind, so a recycled row
        // shows this post's images rather than those of the post it held before.
        playerViewHolder.item_recycleview.setLayoutManager(GridLayoutManager(mActivity,3))

        playerViewHolder.item_recycleview.setAdapter(ImageAdapter(entity.imgList as ArrayList<String>))


        // The divider is hidden only below the last row; with 5 posts, position 4 hides it. The
        // else branch is needed because a holder that was last may be recycled for a row higher
        // up.
        if (position==mListDate.size-1){
            playerViewHolder.view_line.visibility=View.GONE
        }else{
            playerViewHolder.view_line.visibility=View.VISIBLE
        }

    }

    /**
     * Looks up each child view once, when the row is created, so binding never has to search the
     * view tree.
     */
    inner class PlayerViewHolder(inflate: View) : RecyclerView.ViewHolder(inflate) {
        var iv_avatar: ImageView
        var tv_name: TextView
        var tv_time: TextView
        var tv_content: TextView
        var view_line:View
        var item_recycleview: RecyclerView
        init {
            iv_avatar = inflate.findViewById(R.id.iv_avatar)
            tv_name = inflate.findViewById(R.id.tv_name)
            tv_time=inflate.findViewById(R.id.tv_time)
            tv_content=inflate.findViewById(R.id.tv_content)
            view_line=inflate.findViewById(R.id.view_line)
            item_recycleview=inflate.findViewById(R.id.item_recycleview)
        }

    }


}
