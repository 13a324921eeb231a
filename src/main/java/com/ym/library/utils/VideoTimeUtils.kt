package com.ym.library.utils

import android.os.SystemClock

/**
 * Spaces reward videos: a new one may start once INTERVAL has passed since the last one closed.
 */
object VideoTimeUtils {
    private const val INTERVAL = 5_000L
    /**
     * -1 means no video yet, so the first check passes.
     */
    private var lastTime = -1L

    /**
     * elapsedRealtime keeps counting in deep sleep and ignores changes to the wall clock.
     */
    fun isCanShowReward(): Boolean = lastTime < 0 || SystemClock.elapsedRealtime() - lastTime >= INTERVAL

    fun setVideoTime() {
        lastTime = SystemClock.elapsedRealtime()
    }
}
