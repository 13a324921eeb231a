/*
 * Lazily created singleton that wraps a Handler bound to the main looper. Any thread can use it to
 * run Runnables on the main thread, either at once or after a delay given in milliseconds.
 */
package com.ym.modulecommon.utils

import android.os.Handler
import android.os.Looper

/**
 * 主线程looper
 */

class MainLooper private constructor() {

    private val mHandler: Handler = Handler(Looper.getMainLooper())

    fun post(runnable: Runnable) {
        mHandler.post(runnable)
    }

    //ms
    fun postDelayed(runnable: Runnable, delay: Long) {
        mHandler.postDelayed(runnable, delay)
    }


    companion object {

        /**
         * Volatile plus the second null check inside the lock makes sure only one instance is
         * created and that every thread sees it.
         */
        @Volatile
        private var mLooper: MainLooper? = null

        fun get(): MainLooper {
            if (mLooper == null) {
                synchronized(MainLooper::class.java) {
                    if (mLooper == null) {
                        mLooper = MainLooper()
                    }
                }
            }
            return mLooper!!
        }
    }

}
