/*
 * Feeds the same JSON envelopes to two BaseObserver classes, the library one and the modulecommon
 * one, and compares how each maps a status to onSuccess, onFailure, a toast or nothing. Each
 * observer appends one line per callback to calls: ok with the data, or fail with the exception
 * message, error code and error message. One list assertion therefore covers the whole sequence.
 * Status 101 gives no callback in either. The two differ on 105, which the library version only
 * toasts and the modulecommon version reports as a failure.
 */
package com.ym.shared

import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ym.modulecommon.AppliContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import com.ym.library.net.BaseObserver as LibObserver
import com.ym.library.net.Response as LibResponse
import com.ym.modulecommon.net.BaseObserver as McObserver
import com.ym.modulecommon.net.Response as McResponse

@RunWith(RobolectricTestRunner::class)
class BaseObserverTest {
    private val gson = Gson()
    private val calls = mutableListOf<String>()

    @Before
    fun init() {
        // Cleared and set again as ServerTestBase.startApp does; this class needs no server, so it
        // doesn't extend it.
        AppliContext.mAppContext = null
        AppliContext.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Only status and msg vary; result always carries data "d", which a success passes on as ok:d.
     */
    private fun envelope(status: String, msg: String) = """{"status":"$status","msg":"$msg","result":{"data":"d"}}"""

    private val lib = object : LibObserver<String>() {
        override fun onSuccess(data: String?) { calls += "ok:$data" }
        override fun onFailure(e: Throwable?, errCode: String?, errMsg: String?) { calls += "fail:${e?.message}:$errCode:$errMsg" }
    }
    private val mc = object : McObserver<String>() {
        override fun onSuccess(data: String?) { calls += "ok:$data" }
        override fun onFailure(e: Throwable?, errCode: String?, errMsg: String?) { calls += "fail:${e?.message}:$errCode:$errMsg" }
    }

    /**
     * The TypeToken keeps the generic Response<String> type, which Gson would otherwise lose to
     * erasure.
     */
    private fun feedLib(status: String, msg: String) =
        lib.onNext(gson.fromJson(envelope(status, msg), object : TypeToken<LibResponse<String>>() {}.type))

    private fun feedMc(status: String, msg: String) =
        mc.onNext(gson.fromJson(envelope(status, msg), object : TypeToken<McResponse<String>>() {}.type))

    @Test
    fun libraryObserverStatusRules() {
        feedLib("200", "")
        feedLib("101", "x")
        feedLib("105", "已领取")
        feedLib("160", "x")
        feedLib("500", "服务器错误")
        lib.onError(IOException("down"))
        // Trace: 200 gives ok:d. 101 adds nothing. 105 adds nothing but toasts its msg. 160 fails
        // with no exception and the message 请重试 instead of x. 500 fails with an exception carrying
        // the server's msg. The IOException fails with code 250 and its own message.
        assertEquals(listOf("ok:d", "fail:null:160:请重试", "fail:服务器错误:500:服务器错误", "fail:down:250:down"), calls)
        assertEquals("已领取", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun modulecommonObserverStatusRules() {
        feedMc("200", "")
        feedMc("101", "x")
        feedMc("105", "已领取")
        feedMc("160", "x")
        mc.onError(IOException("down"))
        assertEquals(listOf("ok:d", "fail:已领取:105:已领取", "fail:null:160:请重试", "fail:down:250:down"), calls)
        // No toast at all, since here 105 goes through onFailure instead.
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
