package com.ym.library.utils

/**
 * Spaces reward videos: a new one may play once INTERVAL has passed since the last one.
 */
object VideoTimeUtils {
    private const val INTERVAL = 30_000L
    private var lastTime = -1L

    fun isCanShowReward(): Boolean = lastTime < 0 || System.currentTimeMillis() - lastTime >= INTERVAL

    fun setVideoTime() {
        lastTime = System.currentTimeMillis()
    }
}
