/*
 * Glide BitmapTransformation that redraws the source through a path whose four corners each get
 * the radius or 0, as chosen with setNeedCorner. Pixels outside the rounded corners come out
 * transparent. The radius and the corner choice go into the disk cache key, so differently rounded
 * results are cached apart.
 */
package com.ym.waimai.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that rounds only the corners chosen with setNeedCorner (left top, right top,
 * left bottom, right bottom) with the given radius in pixels.
 */
class RoundedCornersTransform(context: Context, private val radius: Float) : BitmapTransformation() {

    constructor(context: Context, radius: Int) : this(context, radius.toFloat())

    /**
     * The order is left top, right top, left bottom, right bottom. setNeedCorner replaces the
     * whole array and takes effect only for transforms run afterwards.
     */
    private var corners = booleanArrayOf(true, true, true, true)

    fun setNeedCorner(leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        corners = booleanArrayOf(leftTop, rightTop, leftBottom, rightBottom)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The result has the source's size, not outWidth by outHeight, so any resizing must come
        // from a transformation applied before this one.
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val r = corners.map { if (it) radius else 0f }
        val path = Path()
        // Path radii run clockwise from top left as x,y pairs: top left, top right, bottom right,
        // bottom left, so r[3] comes before r[2]. With setNeedCorner(true, true, false, false) and
        // radius 20 the array is 20,20,20,20,0,0,0,0.
        path.addRoundRect(RectF(0f, 0f, toTransform.width.toFloat(), toTransform.height.toFloat()),
            floatArrayOf(r[0], r[0], r[1], r[1], r[3], r[3], r[2], r[2]), Path.Direction.CW)
        Canvas(result).drawPath(path, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(("RoundedCornersTransform$radius" + corners.joinToString()).toByteArray())
    }
}
