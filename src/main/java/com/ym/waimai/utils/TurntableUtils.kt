package com.ym.waimai.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import com.ym.waimai.listener.CustomAnimatiorListener

abstract class TurntableUtils {
    private var animatorSet: AnimatorSet? = null
    private var start: Float = 0F
    private var end: Float = 1440F
    private var single: Int = 1111
    private var double_: Int = 2222
    private var status = double_

    /**
     * Must run before startAnim, because startAnim plays through a null-safe call and nothing
     * spins until this set exists. Each finished spin makes a new set.
     */
    fun initAnim() {
        animatorSet = AnimatorSet()
        animatorSet!!.interpolator = AccelerateDecelerateInterpolator()
        animatorSet!!.addListener(object : CustomAnimatiorListener() {
            override fun onAnimStart(animation: Animator) {}
            // Every finished spin reports to the subclass through animEnd, then clears the cancel
            // flag for the next spin.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                animEnd()
                isCancel = false
                // A new set for the next spin, so this spin's animators do not play with it
                initAnim()
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                isCancel = true
            }
        })
    }

    private var rotationAnimator: ObjectAnimator? = null


    abstract fun animEnd()

    private var isCancel = false
    fun startAnim(type: Int, img: ImageView) {
        // Four full turns, backed off by 60 degrees per sector
        end = 1440F - if (type == 1) 0F else if (start >= 60) {
            // For example, type 3 from start 0 gives 1440 - 120 = 1320 degrees, and type 1 always
            // lands on 1440.
            type * 60F
        } else {
            (type - 1).times(60F)
        }
        // Each spin takes 3000 ms, eased in and out by the set's interpolator.
        rotationAnimator = ObjectAnimator.ofFloat(img, "rotation", start, end).setDuration(3000)
        rotationAnimator!!.addUpdateListener { animation: ValueAnimator ->
            (animation.animatedValue).toString().toFloat()
        }
        animatorSet?.play(rotationAnimator)
        // Started once both views' animators are in the set: a started set ignores start(), so the second would not turn.
        img.post { animatorSet?.start() }
        status = if (type == 1) {
            single
        } else {
            double_
        }
    }
}
