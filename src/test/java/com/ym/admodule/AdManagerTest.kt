/*
 * Robolectric tests of AdManager against the server from AdTestBase. slot sets which platforms a
 * slot tries and in what order; each entry gives a platform, an ad code and a number, and a nested
 * entry is its backup. Each test calls one AdManager entry point, then waits with await until
 * listener events, impressions, container children or server calls show the outcome. The listeners
 * share events, which is cleared between rounds inside a test, and the cached-video tests read
 * AdCache directly.
 */
package com.ym.admodule

import com.ym.admodule.config.AdCache
import com.ym.admodule.config.AdManager
import com.ym.admodule.config.ZXADSizeConfig
import com.ym.admodule.listener.ZXADDrawListener
import com.ym.admodule.listener.ZXADVideoListener
import com.ym.modulecommon.module.NewsEntity
import com.ym.stub.server.StubServer
import com.tz.sdk.core.engine.ADEngine
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.google.gson.Gson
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
import org.robolectric.Shadows.shadowOf

/**
 * Every test except the engine test and the failed-init test begins with initAds.
 */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest : AdTestBase() {

    @Test
    fun rewardVideoFallsBackToTheBackupWhenTheFirstNetworkFails() {
        initAds()
        // Kuaishou has no ad for position 0; the Tencent (GDT) backup then plays.
        slot("common_video", entry("kuaishou", "0", 7, entry("guangdiantong", CODES.getValue("guangdiantong"), 7)))
        // The test waits for close before checking impressions, so the backup's video has run to
        // its end.
        AdManager.playRewardAd("common_video", "test_video", activity, videoListener)
        await { "close" in events }
        await { "guangdiantong" in impressions() }
        assertFalse("kuaishou" in impressions())
        // Kuaishou's load poll gives up after 7 s: the failure it already reported is not reported again.
        val end = System.currentTimeMillis() + 7_500
        // The 20 s limit covers the 7.5 s spent waiting for the first network's poll to give up.
        await(20_000) { System.currentTimeMillis() > end }
        assertTrue(events.toString(), events.none { it.startsWith("error") })
    }

    @Test
    fun splashWithoutBackupsReportsAnErrorWhenItsNetworkFails() {
        initAds()
        // An empty ad code and no backup entry leave only one attempt, so exactly one error event
        // is expected, with no show or skip.
        slot("splash", entry("chuanshanjia", "", 1))
        AdManager.showSplashAd(activity, "splash", "test_splash", skipView(), container, splashListener)
        await { events.isNotEmpty() }
        assertEquals(listOf("error:拉取广告失败"), events)
    }

    @Test
    fun splashFallsToALaterEntryWhoseAdStaysVisible() {
        initAds()
        // The first entry has no backups; the second (Baidu) is tried and its ad shows.
        slot("splash", entry("chuanshanjia", "", 1), entry("baidu", CODES.getValue("baidu"), 1))
        AdManager.showSplashAd(activity, "splash", "test_splash", skipView(), container, splashListener)
        // A second child in the container is taken as the later entry's ad view.
        await { container.childCount > 1 }
        assertEquals(View.VISIBLE, container.visibility)
        await { "skip" in events }
        assertTrue(events.toString(), events.none { it.startsWith("error") })
    }

    @Test
    fun coralSplashReportsItsEndOnce() {
        initAds()
        slot("splash", entry("shanhu", CODES.getValue("shanhu"), 1))
        AdManager.showSplashAd(activity, "splash", "test_splash", skipView(), container, splashListener)
        // Times up clears the container, after the last tick.
        await { "skip" in events && container.childCount == 0 }
        assertEquals(listOf("show", "skip"), events)
    }

    @Test
    fun rewardComesOnlyOnceTheVideoHasPlayed() {
        initAds()
        for (platform in listOf("kuaishou", "shanhu")) {
            events.clear()
            slot("common_video", entry(platform, CODES.getValue(platform), 7))
            AdManager.playRewardAd("common_video", "test_video", activity, videoListener)
            await { "close" in events }
            // indexOf gives -1 when an event is absent, so the range fails if show or reward is
            // missing or if reward came first.
            assertTrue(platform + events, events.indexOf("show") in 0 until events.indexOf("reward"))
        }
    }

    @Test
    fun sigmobCachedVideoPlaysToItsCallerAfterADirectLoad() {
        initAds()
        // slotName ties the cached ad to common_video.
        slot("common_video", entry("sigmob", CODES.getValue("sigmob"), 7).apply { addProperty("slotName", "common_video") })
        AdManager.loadNextCacheRewardVideoAd("common_video", activity)
        await { AdCache.CacheAdMap[AdCache.cacheAdMapKey] != null }
        // Another slot's video loads and plays on the shared Sigmob player in between.
        slot("other_video", entry("sigmob", "sm-8002", 7))
        val other = mutableListOf<String>()
        AdManager.loadRewardVideoAd("other_video", "test_video", activity, object : ZXADVideoListener {
            override fun onError(errorMsg: String?) { other += "error" }
            override fun onAdClose() { other += "close" }
            override fun onAdShow() { other += "show" }
            override fun onAdVideoBarClick() {}
            override fun onSuccess() {}
        })
        await { "close" in other }
        AdManager.playRewardAd("common_video", "test_video", activity, videoListener)
        await { "close" in events }
        assertEquals(listOf("show", "close"), other)
    }

    @Test
    fun cachedRewardVideoPlaysWhileFreshAndIsReloadedWhenStale() {
        initAds()
        slot("common_video", entry("chuanshanjia", CODES.getValue("chuanshanjia"), 7))
        AdManager.loadNextCacheRewardVideoAd("common_video", activity)
        await { AdCache.CacheAdMap[AdCache.cacheAdMapKey] != null }
        // v4/ads calls are counted before playing; an unchanged count shows the video came from
        // the cache.
        var asked = server.calls("v4/ads").size
        AdManager.playRewardAd("common_video", "test_video", activity, videoListener)
        await { "close" in events }
        assertEquals("played from the cache, without asking the server", asked, server.calls("v4/ads").size)
        assertNull(AdCache.CacheAdMap[AdCache.cacheAdMapKey])

        events.clear()
        AdManager.loadNextCacheRewardVideoAd("common_video", activity)
        await { AdCache.CacheAdMap[AdCache.cacheAdMapKey] != null }
        // A zero timeout makes the cached ad stale, so playing must drop it and make exactly one
        // more v4/ads call.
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
            // Each platform gets a new box with its own id inside container.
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
    fun kuaishouFeedAdsAskedTogetherFillTheirOwnBoxes() {
        initAds()
        val boxes = List(2) { FrameLayout(activity).also { container.addView(it) } }
        boxes.forEachIndexed { i, box ->
            // Served from the slot's saved list, so both loads start before either answers.
            val ad = Gson().fromJson(entry("kuaishou", CODES.getValue("kuaishou"), 2), NewsEntity::class.java)
            // Slots feed_0 and feed_1 differ, so each ad has to end up in the box passed with its
            // own call.
            AdCache.nativeList["feed_$i"] = arrayListOf(ad)
            AdManager.showFeedAd("feed_$i", "test_feed", ZXADSizeConfig(300, 250), activity, box)
        }
        // Fails if both ads land in one box, which would leave the other empty.
        await { boxes.all { it.childCount > 0 } }
    }

    @Test
    fun drawFeedReportsAFailedLoad() {
        initAds()
        // An empty code makes the load fail; the listener must get onError once, with no onFail or
        // draw.
        slot("draw", entry("chuanshanjia", "", 5))
        AdManager.loadDrawFeedVideoAd("draw", activity, object : ZXADDrawListener {
            override fun onSuccess() {}
            override fun onFail() { events += "fail" }
            override fun onError() { events += "error" }
            override fun onNativeExpressAdLoad(ttNativeExpressAd: TTNativeExpressAd) {}
            override fun onDrawFeedAdLoad(ttDrawFeedAd: TTDrawFeedAd) { events += "draw" }
        })
        await { events.isNotEmpty() }
        assertEquals(listOf("error"), events)
    }

    @Test
    fun adEngineStartsFromAManifestWithoutMetaData() {
        val app = RuntimeEnvironment.getApplication()
        // A null metaData on the package info gives the engine a manifest with no meta-data
        // entries.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData = null
        val engine = ADEngine(app)
        engine.start()
        // Reporting is then on, with no keys to report with: the start fails instead of crashing.
        assertEquals(1, engine.state)
    }

    @Test
    fun coralVideoFeedFillsItsContainerThroughTheAdEngine() {
        initAds()
        // The container is passed by id, not as a view.
        AdManager.loadSHFeedSpecialVideoAd(activity, container.id)
        await { container.childCount > 0 }
        assertEquals("started", 0, ADEngine.getInstance(activity).state)
    }

    @Test
    fun failedInitLeavesEveryAdNotInitialised() {
        // Counting first means only this init's own request satisfies the wait below.
        val before = server.calls("v1/fetch/adAppIds").size
        // Installed before init, so the app id fetch gets a 500.
        server.on("v1/fetch/adAppIds") { StubServer.Reply.fail("500", "down") }
        try {
            AdManager.init(RuntimeEnvironment.getApplication(), "test-ls")
            await { server.calls("v1/fetch/adAppIds").size > before }
            val end = System.currentTimeMillis() + 500
            // A further half second lets late handling of the failure finish before isInit is
            // read.
            await { System.currentTimeMillis() > end }
            assertFalse(AdManager.isInit)
            AdManager.playRewardAd("common_video", "test_video", activity, videoListener)
            AdManager.showSplashAd(activity, "splash", "test_splash", skipView(), container, splashListener)
            // Both entry points report at once, with no await, in call order: the video's message
            // first, then the splash's.
            assertEquals(listOf("error:sdk没有初始化", "error:没有初始化"), events)
        } finally {
            // The normal reply is restored so the failure does not carry past this test.
            server.on("v1/fetch/adAppIds") { StubServer.Reply.ok(it.data) }
        }
    }
}
