package com.ym.library.utils

import android.os.Handler
import android.os.Looper

/**
 * Process-wide holder of a Handler bound to the main looper, for posting work to the UI thread
 * from any thread.
 */
class MainLooper private constructor() {
    private val mHandler: Handler
    /**
     * runs a task on main thread.
     *
     * @param runnable a runnable to run
     */
    fun post(runnable: Runnable) {
        mHandler.post(runnable)
    }

    /**
     * runs a task on main thread with a delay.
     *
     * @param runnable a runnable to run
     * @param delay    the delayed milliseconds
     */
    fun postDelayed(runnable: Runnable, delay: Long) {
        mHandler.postDelayed(runnable, delay)
    }

    companion object {
        @Volatile
        private var instance: MainLooper? = null
        fun get(): MainLooper? {
            if (instance == null) {
                synchronized(MainLooper::class.java) {
                    if (instance == null) {
                        instance = MainLooper()
                    }
                }
            }
            return instance
        }
    }

    init {
        mHandler = Handler(Looper.getMainLooper())
    }
}
