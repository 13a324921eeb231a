/*
 * Wraps the native library "native-lib", loaded when the single shared instance is first
 * constructed, and exposes its native calls. `init` must run before `SmData`, because it stores
 * the Context that `SmData` passes to native code. `setData` forwards its string to the native
 * `SetData` and then marks the instance initialised, whatever `SetData` returns.
 */
package com.valrinix.ces.jni

import android.content.Context
import com.ym.modulecommon.utils.LogUtils

class CesCore {

    companion object {
        @Volatile
        var mCesCore: CesCore? = null
        fun getInstance(): CesCore {
            if (mCesCore == null) {
                synchronized(CesCore::class.java) {
                    if (mCesCore == null) {
                        mCesCore = CesCore()
                    }
                }
            }
            return mCesCore!!
        }
    }

    lateinit var mContext: Context

    var isInit = false

    private external fun native_init(context: Context)

    private external fun sm_work(context: Context): String

    external fun SetData(strSource: String): Boolean

    external fun Sgwork(src: String): String

    external fun Dowork(src: String, client_no: String): String

    external fun Dework(src: String, client_no: String): String

    external fun Ckwork(client_no: String): String

    external fun Version(): String

    // Loads the 'native-lib' library when an instance is created.
    init {
        System.loadLibrary("native-lib")
    }

    fun init(context: Context) {
        mContext = context
        native_init(context)
    }

    /**
     * `mContext` is lateinit, so calling this before `init` throws
     * `UninitializedPropertyAccessException`.
     */
    fun SmData() = sm_work(mContext)

    fun getIsInit() = isInit
    fun setData(strS: String) {
        SetData(strS)
        isInit = true
        LogUtils.d("splash","isInit:$isInit")
    }
}
