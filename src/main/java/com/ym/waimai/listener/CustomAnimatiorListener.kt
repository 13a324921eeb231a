package com.ym.waimai.listener

import android.animation.Animator

/**
 * An animator listener whose start is handed to onAnimStart; end and cancel do nothing unless overridden.
 */
abstract class CustomAnimatiorListener : Animator.AnimatorListener {

    abstract fun onAnimStart(animation: Animator)

    /**
     * Only the start is forwarded. Subclasses override end, cancel or repeat when they need them.
     */
    override fun onAnimationStart(animation: Animator) {
        onAnimStart(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
