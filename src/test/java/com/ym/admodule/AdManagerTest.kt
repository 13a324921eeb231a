package com.ym.admodule

import com.ym.admodule.config.AdCache
import com.ym.admodule.config.AdManager
import com.ym.admodule.config.ZXADSizeConfig
import com.ym.stub.server.StubServer
import com.tz.sdk.core.engine.ADEngine
import android.widget.FrameLayout
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdManagerTest : AdTestBase() {

    @Test
    fun rewardVideoFallsBackToTheBackupWhenTheFirstNetworkFails() {
        initAds()
        // Kuaishou has no ad for position 0; the Tencent (GDT) backup then plays.
        slot("common_video", entry("kuaishou", "0", 7, entry("guangdiantong", CODES.getValue("guangdiantong"), 7)))
        AdManager.playRewardAd("common_video", "test_video", activity, videoListener)
        await { "close" in events }
        await { "guangdiantong" in impressions() }
        assertFalse("kuaishou" in impressions())
        // Kuaishou's load poll gives up after 7 s: the failure it already reported is not reported again.
        val end = System.currentTimeMillis() + 7_500
        await(20_000) { System.currentTimeMillis() > end }
        assertTrue(events.toString(), events.none { it.startsWith("error") })
    }

    @Test
    fun splashWithoutBackupsReportsAnErrorWhenItsNetworkFails() {
        initAds()
        slot("splash", entry("chuanshanjia", "", 1))
        AdManager.showSplashAd(activity, "splash", "test_splash", skipView(), container, splashListener)
        await { events.isNotEmpty() }
        assertEquals(listOf("error:拉取广告失败"), events)
    }

    @Test
    fun cachedRewardVideoPlaysWhileFreshAndIsReloadedWhenStale() {
        initAds()
        slot("common_video", entry("chuanshanjia", CODES.getValue("chuanshanjia"), 7))
        AdManager.loadNextCacheRewardVideoAd("common_video", activity)
        await { AdCache.CacheAdMap[AdCache.cacheAdMapKey] != null }
        var asked = server.calls("v4/ads").size
        AdManager.playRewardAd("common_video", "test_video", activity, videoListener)
        await { "close" in events }
        assertEquals("played from the cache, without asking the server", asked, server.calls("v4/ads").size)
        assertNull(AdCache.CacheAdMap[AdCache.cacheAdMapKey])

        events.clear()
        AdManager.loadNextCacheRewardVideoAd("common_video", activity)
        await { AdCache.CacheAdMap[AdCache.cacheAdMapKey] != null }
        AdManager.setTimeOut(0)
        asked = server.calls("v4/ads").size
        AdManager.playRewardAd("common_video", "test_video", activity, videoListener)
        await { "close" in events }
        assertEquals("a stale cache is dropped and the slot asked for again", asked + 1, server.calls("v4/ads").size)
        assertTrue(events.toString(), events.indexOf("show") in 0 until events.indexOf("close"))
    }

    @Test
    fun feedAdFillsItsContainerOnEachFeedNetwork() {
        initAds()
        for (platform in listOf("chuanshanjia", "guangdiantong", "kuaishou")) {
            val box = FrameLayout(activity).apply { id = View.generateViewId() }
            container.addView(box)
            slot("feed_$platform", entry(platform, CODES.getValue(platform), 2))
            AdManager.showFeedAd("feed_$platform", "test_feed", ZXADSizeConfig(300, 250), activity, box)
            await { box.childCount > 0 }
            assertEquals(platform, View.VISIBLE, box.visibility)
            // In a scrolling page the box is as high as its ad.
            box.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            assertTrue(platform, box.measuredHeight > 0)
        }
    }

    @Test
    fun coralVideoFeedFillsItsContainerThroughTheAdEngine() {
        initAds()
        AdManager.loadSHFeedSpecialVideoAd(activity, container.id)
        await { container.childCount > 0 }
        assertEquals("started", 0, ADEngine.getInstance(activity).state)
    }

    @Test
    fun failedInitLeavesEveryAdNotInitialised() {
        val before = server.calls("v1/fetch/adAppIds").size
        server.on("v1/fetch/adAppIds") { StubServer.Reply.fail("500", "down") }
        try {
            AdManager.init(RuntimeEnvironment.getApplication(), "test-ls")
            await { server.calls("v1/fetch/adAppIds").size > before }
            val end = System.currentTimeMillis() + 500
            await { System.currentTimeMillis() > end }
            assertFalse(AdManager.isInit)
            AdManager.playRewardAd("common_video", "test_video", activity, videoListener)
            AdManager.showSplashAd(activity, "splash", "test_splash", skipView(), container, splashListener)
            assertEquals(listOf("error:sdk没有初始化", "error:没有初始化"), events)
        } finally {
            server.on("v1/fetch/adAppIds") { StubServer.Reply.ok(it.data) }
        }
    }
}
