package com.ym.admodule

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ym.admodule.config.AdCache
import com.ym.admodule.config.AdManager
import com.ym.admodule.listener.ZXADSplashListener
import com.ym.admodule.listener.ZXADVideoListener
import com.ym.library.net.SplashPresenter
import com.ym.modulecommon.AppliContext
import com.ym.shared.ServerTestBase
import com.ym.stub.server.AdHooks
import com.ym.stub.server.StubServer
import com.ym.modulecommon.net.NetConfig
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** An activity with an ad container, the ad listeners' events, and the slots the server stand-in answers. */
abstract class AdTestBase : ServerTestBase() {
    /**
     * Both listeners write here in call order. JUnit makes a new instance per test, so each test
     * starts with an empty list.
     */
    val events = mutableListOf<String>()
    lateinit var activity: FragmentActivity
    lateinit var container: FrameLayout

    val videoListener = object : ZXADVideoListener {
        override fun onError(errorMsg: String?) { events += "error:$errorMsg" }
        override fun onAdClose() { events += "close" }
        override fun onAdShow() { events += "show" }
        override fun onAdVideoBarClick() { events += "click" }
        override fun onSuccess() { events += "reward" }
    }

    val splashListener = object : ZXADSplashListener {
        override fun onError(errorMsg: String?) { events += "error:$errorMsg" }
        override fun onAdSkip() { events += "skip" }
        override fun onAdShow() { events += "show" }
    }

    @Before
    fun startAds() {
        // Other tests point the app at a closed port; the ad client is made once, at its first request.
        System.setProperty(StubServer.PROPERTY, server.url())
        NetConfig.setBase_Url(NetConfig.Environment.DEV)
        // AdManager, AdHooks and AdCache hold static state that outlives a test. Each test starts
        // with no slots, no init done and nothing cached.
        AdHooks.SLOTS.clear()
        // Without this, a later test would skip init and wait on an isInit that is already true.
        AdManager.isInit = false
        AdManager.setTimeOut(30 * 60 * 1000L)
        listOf(AdCache.CacheAdMap, AdCache.splashCacheList, AdCache.splashTime, AdCache.nativeList,
            AdCache.nativeCacheList, AdCache.nativeCacheTime, AdCache.rewardList).forEach { it.clear() }
        // AdManager.init sets the app's context, as BaseApplication has it do.
        AppliContext.mAppContext = null
        // What the app asks for at its start, as a user allows it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*SplashPresenter.PERMISSIONS)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
    }

    fun initAds() {
        // Init finishes later, so tests wait on isInit before asking for an ad.
        AdManager.init(RuntimeEnvironment.getApplication(), "test-ls")
        await { AdManager.isInit }
    }

    /**
     * The skip view is attached to the container the splash is shown in.
     */
    fun skipView() = TextView(activity).also { container.addView(it) }

    /** Runs the main looper (its clock too) until done, while the app's requests run in the background. */
    fun await(timeoutMs: Long = 15_000, done: () -> Boolean) {
        // The timeout is on the wall clock, not on the looper's clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; events: $events" }
            // Each round moves the main looper's clock on 50 ms while sleeping only 5 ms, so
            // delays on the main thread pass about ten times faster than real time. Background
            // threads still get real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** One ad of a slot: the network and code id that serve it, its ad type and its backups. */
    fun entry(platform: String, codeId: String, adType: Int, vararg backups: JsonObject) = JsonObject().apply {
        addProperty("adPlatform", platform)
        addProperty("codeId", codeId)
        addProperty("adType", adType)
        // An empty array when no backups are given.
        add("backups", JsonArray().apply { backups.forEach { add(it) } })
        // Each impression is sent back to the server tagged with its network, which is what
        // impressions() reads.
        add("imp_tracking", JsonArray().apply { add("${server.url()}v1/ad/track?e=imp&platform=$platform") })
    }

    fun slot(name: String, vararg entries: JsonObject) {
        AdHooks.SLOTS[name] = JsonArray().apply { entries.forEach { add(it) } }
    }

    /** The networks whose impression the server was told of. */
    fun impressions() = server.calls("v1/ad/track").filter { it.params["e"] == "imp" }.map { it.params["platform"] }

    /**
     * getValue throws for a network missing here, so a new network needs a code id added.
     */
    companion object {
        /** A code id each network serves (Kuaishou's are numbers; Coral uses its own keys). */
        val CODES = mapOf(
            "chuanshanjia" to "945000001", "guangdiantong" to "6000000001", "kuaishou" to "5001000001",
            "baidu" to "bd-7001", "sigmob" to "sm-8001", "youliangbao" to "wn-9001", "shanhu" to "104"
        )
    }
}
