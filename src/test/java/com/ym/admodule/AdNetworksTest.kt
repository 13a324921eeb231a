package com.ym.admodule

import com.ym.admodule.config.AdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters

/** A reward video through AdManager on each network: the app's listener sees it shown and then closed. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class RewardVideoNetworksTest(private val platform: String) : AdTestBase() {

    @Test
    fun rewardVideoShowsAndCloses() {
        initAds()
        // The slot holds one entry on this network with no backups, so no other network can stand
        // in if this one fails.
        slot("common_video", entry(platform, CODES.getValue(platform), 7))
        AdManager.playRewardAd("common_video", "test_video", activity, videoListener)
        await { "close" in events }
        // The show must come before the close. indexOf gives -1 when "show" is missing, and -1 is
        // outside 0 until close, so a missing show fails too.
        assertTrue(events.toString(), events.indexOf("show") in 0 until events.indexOf("close"))
        assertTrue(events.toString(), events.none { it.startsWith("error") })
    }

    /**
     * The splash list below is this list without youliangbao.
     */
    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun networks() = listOf("chuanshanjia", "guangdiantong", "kuaishou", "baidu", "sigmob", "youliangbao", "shanhu")
    }
}

/** A splash through AdManager on each network that serves splashes: it shows in the container and ends in a skip. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class SplashNetworksTest(private val platform: String) : AdTestBase() {

    @Test
    fun splashCountsDownToSkip() {
        initAds()
        slot("splash", entry(platform, CODES.getValue(platform), 1))
        AdManager.showSplashAd(activity, "splash", "test_splash", skipView(), container, splashListener)
        await { "skip" in events }
        assertTrue(events.toString(), events.none { it.startsWith("error") })
        // Nothing may be reported after the skip.
        assertEquals("skip", events.last())
    }

    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun networks() = listOf("chuanshanjia", "guangdiantong", "kuaishou", "baidu", "sigmob", "shanhu")
    }
}
