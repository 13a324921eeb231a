/*
 * Shows a grid of image URLs in square tiles, each sized to a third of the screen width minus
 * 40dp. Glide loads each image through a RoundedCornersTransform whose four corner flags depend on
 * the tile's position and the list size. The corner pattern treats up to three images as one row
 * and more as two rows of three, so only the block's outer corners are rounded. setDate swaps the
 * list and redraws all rows; setHintDelete only stores a flag.
 */
package com.ym.waimai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ym.library.utils.Utils
import com.ym.modulecommon.AppliContext
import com.ym.modulecommon.base.BaseRecyclerAdapter
import com.ym.library.utils.PhoneUtils
import com.ym.waimai.R
import com.ym.waimai.widget.RoundedCornersTransform

/**
 * Current list; setDate replaces it as a whole, and getItemCount reads its size.
 */
class ImageAdapter(var arrayListOf: ArrayList<String>) : BaseRecyclerAdapter<String, ImageAdapter.ImageHolder>() {
    private var hintDelete = false


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        var view = LayoutInflater.from(AppliContext.get()).inflate(R.layout.item_image, parent, false)
        return ImageHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayListOf.size
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // With up to three images, the first tile gets the first and third flags and the third
        // tile gets the second and fourth. In the other branch those flags mark top-left,
        // top-right, bottom-left and bottom-right, so the single row rounds both left and both
        // right corners.
        if (arrayListOf.size <= 3) {
            when (position) {
                0 -> {
                    // The radius is 8dp converted to pixels, and a new transform is built on every
                    // bind.
                    var myRoundedCornersTransform = RoundedCornersTransform(AppliContext.get(), Utils.dip2px(8).toFloat())
                    myRoundedCornersTransform.setNeedCorner(true, false, true, false)         // 顶部 左部
                    Glide.with(AppliContext.get()).load(arrayListOf[position]).transform(myRoundedCornersTransform).into(holder.iv_add_pic)
                }
                1 -> {
                    var myRoundedCornersTransform = RoundedCornersTransform(AppliContext.get(), Utils.dip2px(8).toFloat())
                    // The middle tile has all flags false, so its corners stay square.
                    myRoundedCornersTransform.setNeedCorner(false, false, false, false)
                    Glide.with(AppliContext.get()).load(arrayListOf[position]).transform(myRoundedCornersTransform).into(holder.iv_add_pic)
                }
                2 -> {
                    var myRoundedCornersTransform = RoundedCornersTransform(AppliContext.get(), Utils.dip2px(8).toFloat())
                    myRoundedCornersTransform.setNeedCorner(false, true, false, true)             // 顶部 右部
                    Glide.with(AppliContext.get()).load(arrayListOf[position]).transform(myRoundedCornersTransform).into(holder.iv_add_pic)
                }
            }
        } else {
            // With more than three images, positions 0, 2, 3 and 5 each round one corner, giving
            // the four outer corners of a two-by-three block, while positions 1 and 4 stay square.
            when (position) {
                0 -> {
                    var myRoundedCornersTransform = RoundedCornersTransform(AppliContext.get(), Utils.dip2px(8).toFloat())
                    myRoundedCornersTransform.setNeedCorner(true, false, false, false)         //左上
                    Glide.with(AppliContext.get()).load(arrayListOf[position]).transform(myRoundedCornersTransform).into(holder.iv_add_pic)
                }
                1 -> {
                    var myRoundedCornersTransform = RoundedCornersTransform(AppliContext.get(), Utils.dip2px(8).toFloat())
                    myRoundedCornersTransform.setNeedCorner(false, false, false, false)
                    Glide.with(AppliContext.get()).load(arrayListOf[position]).transform(myRoundedCornersTransform).into(holder.iv_add_pic)
                }
                2 -> {
                    var myRoundedCornersTransform = RoundedCornersTransform(AppliContext.get(), Utils.dip2px(8).toFloat())
                    myRoundedCornersTransform.setNeedCorner(false, true, false, false)             //右上
                    Glide.with(AppliContext.get()).load(arrayListOf[position]).transform(myRoundedCornersTransform).into(holder.iv_add_pic)
                }

                3 -> {
                    var myRoundedCornersTransform = RoundedCornersTransform(AppliContext.get(), Utils.dip2px(8).toFloat())
                    myRoundedCornersTransform.setNeedCorner(false, false, true, false)         //左下
                    Glide.with(AppliContext.get()).load(arrayListOf[position]).transform(myRoundedCornersTransform).into(holder.iv_add_pic)
                }
                4 -> {
                    var myRoundedCornersTransform = RoundedCornersTransform(AppliContext.get(), Utils.dip2px(8).toFloat())
                    myRoundedCornersTransform.setNeedCorner(false, false, false, false)
                    Glide.with(AppliContext.get()).load(arrayListOf[position]).transform(myRoundedCornersTransform).into(holder.iv_add_pic)
                }
                5 -> {
                    var myRoundedCornersTransform = RoundedCornersTransform(AppliContext.get(), Utils.dip2px(8).toFloat())
                    myRoundedCornersTransform.setNeedCorner(false, false, false, true)             //右下
                    Glide.with(AppliContext.get()).load(arrayListOf[position]).transform(myRoundedCornersTransform).into(holder.iv_add_pic)

                }
            }
        }
    }

    /**
     * Stores the given list reference without copying it, then notifyDataSetChanged rebinds every
     * row so the corner flags follow the new size.
     */
    fun setDate(arrayListOf: ArrayList<String>) {
        this.arrayListOf = arrayListOf
        notifyDataSetChanged()
    }

    fun setHintDelete(b: Boolean) {
        hintDelete = b
    }

    /**
     * This is an inner class; its init resizes the image view once per holder, not on every bind.
     */
    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_add_pic: ImageView = itemView.findViewById(R.id.iv_add_pic)

        init {
            val mWidth = PhoneUtils.getScreenWidth(AppliContext.get())
            // Width per tile: for example, with a 1080 px screen and dip2px(40) giving 120 px,
            // (1080-120)/3 = 320 px, which is used for both width and height.
            var mWidthWidth = (mWidth-Utils.dip2px(40))/3
            val heightParams: ViewGroup.LayoutParams = iv_add_pic.getLayoutParams()
            heightParams.width = mWidthWidth
            heightParams.height = mWidthWidth
            iv_add_pic.setLayoutParams(heightParams)
        }
    }
}
