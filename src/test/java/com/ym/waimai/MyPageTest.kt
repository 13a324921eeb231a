package com.ym.waimai

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ym.admodule.AdTestBase
import com.ym.admodule.config.AdCache
import com.ym.library.ADConfig
import com.ym.library.utils.SettingPreference
import com.ym.modulecommon.AppliContext
import com.ym.waimai.activity.MyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The "my" page (waimai://my): the user, the invite code, sound and vibration, the feed ad, wallet and settings. */
@RunWith(RobolectricTestRunner::class)
class MyPageTest : AdTestBase() {

    @Before
    fun appContext() {
        // The ad base leaves the context to AdManager.init; the page needs it without ads too.
        AppliContext.mAppContext = RuntimeEnvironment.getApplication()
    }

    /**
     * The coin extra defaults to 0; the wallet test passes 12345 and expects it forwarded
     * unchanged.
     */
    private fun open(coins: Int = 0) = Robolectric.buildActivity(MyActivity::class.java,
        Intent(Intent.ACTION_VIEW, Uri.parse("waimai://my")).putExtra("myCoins", coins)).setup()

    private fun text(screen: MyActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheUserAndCopiesTheInviteCode() {
        val app = RuntimeEnvironment.getApplication()
        // Resolving the link through the package manager checks that the manifest's intent filter
        // leads to MyActivity, not only that the activity can be built.
        val route = app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse("waimai://my")), 0)
        assertEquals(MyActivity::class.java.name, route!!.activityInfo.name)
        val screen = open().get()
        // The name arrives only after the server answers, so the check waits rather than reading
        // at once.
        await { text(screen, R.id.tv_name) == "小猪" }
        assertEquals("我的ID:PIG8888", text(screen, R.id.tv_my_invita))
        assertTrue(awaitCalls("app/v1/pigbox/check_invitation_code").isNotEmpty())
        tap(screen.findViewById(R.id.tv_copy))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("PIG8888", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun soundAndVibrationTogglesAreKeptInTheSettings() {
        // Both switches start on, so each click shows up as turning one off.
        SettingPreference.setIsOpenSound(true)
        SettingPreference.setIsOpenVibrate(true)
        val screen = open().get()
        assertEquals("音乐：开", text(screen, R.id.tv_sound))
        screen.findViewById<View>(R.id.ll_sound).performClick()
        screen.findViewById<View>(R.id.ll_vir).performClick()
        assertEquals(false, SettingPreference.isOpenSound())
        assertEquals(false, SettingPreference.isOpenVibrate())
        assertEquals("震动：关", text(screen, R.id.tv_vir))
        // A new visit shows what was stored.
        val again = open().get()
        assertEquals("音乐：关", text(again, R.id.tv_sound))
        assertEquals("震动：关", text(again, R.id.tv_vir))
        // One more click turns sound back on from the stored off state.
        again.findViewById<View>(R.id.ll_sound).performClick()
        assertEquals(true, SettingPreference.isOpenSound())
    }

    @Test
    fun walletAndSettingsButtonsOpenTheirScreens() {
        val screen = open(12345).get()
        tap(screen.findViewById(R.id.tv_money))
        val wallet = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("waimai://mymoney", wallet.dataString)
        assertEquals(12345, wallet.getIntExtra("myCoins", 0))
        tap(screen.findViewById(R.id.tv_setting))
        assertEquals("waimai://my_setting", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    @Test
    fun bigImageFeedAdFillsItsContainerAndIsPreloadedOnPause() {
        // Cleared so that the context comes from initAds and not from the @Before above.
        AppliContext.mAppContext = null
        initAds()
        // The big-image slot is given one entry before the page opens, so the page's ad request
        // finds it.
        slot(ADConfig.AD_COMMOM_BIGIMAGE, entry("chuanshanjia", CODES.getValue("chuanshanjia"), 2))
        val controller = open()
        val box = controller.get().findViewById<FrameLayout>(R.id.ad_framelayout)
        await { box.childCount > 0 }
        // Pausing the activity leads to a preload, and the cache entry for the same ad position
        // fills afterwards.
        controller.pause()
        await { AdCache.nativeCacheList[ADConfig.AD_COMMOM_BIGIMAGE] != null }
        assertNotNull(AdCache.nativeCacheList[ADConfig.AD_COMMOM_BIGIMAGE])
    }
}
