/*
 * Reads each frame's animated value as a Float by way of its string form.
 */
package com.ym.waimai.utils

import android.animation.ValueAnimator

internal object TurntableAnimatorUpdate : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // A value whose string doesn't parse as a float throws NumberFormatException.
        val value = animation.animatedValue.toString().toFloat()
    }
}
