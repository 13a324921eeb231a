/*
 * Tests library tools against the stub server: the download service driven by hand through a
 * shadowed DownloadManager, the debug screen's environment buttons, the XiaoMan deep link, logging
 * in the login check, entity parsing and serialization, and the WeChat bind. Tracking calls are
 * matched by their e and slot parameters, and waits go through until so background requests have
 * time to reach the server.
 */
package com.ym.library

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.google.gson.Gson
import com.ym.library.down.ZxDownLoadServices
import com.ym.library.module.SlotMachineHistory
import com.ym.library.module.UserInfoEntity
import com.ym.library.ui.DebugSettingsActivity
import com.ym.library.utils.JumpUtils
import com.ym.library.utils.SettingPreference
import com.ym.library.utils.WxImplUtils
import com.ym.library.xiaoman.XiaoManActivity
import com.ym.modulecommon.net.NetConfig
import com.ym.shared.ServerTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import com.ym.modulecommon.utils.SettingPreference as Session

/** The download service, the debug environment switch, the XiaoMan page, the WeChat bind, the login check and user entities. */
@RunWith(RobolectricTestRunner::class)
class ToolsTest : ServerTestBase() {

    /**
     * Points the download URL and all three tracking lists at the stub server, tagged with name in
     * the slot parameter so each test finds only its own events.
     */
    private fun apk(name: String) = NewsEntity().apply {
        url = server.url() + "download/$name.apk"
        startDownload = mutableListOf(server.url() + "v1/ad/track?e=download_start&slot=$name")
        downloadSucc = mutableListOf(server.url() + "v1/ad/track?e=download_end&slot=$name")
        startInstall = mutableListOf(server.url() + "v1/ad/track?e=install_start&slot=$name")
    }

    /** Starts the download through its entry point and runs the service as the system would, ending the download with [status]. */
    private fun download(entity: NewsEntity, status: Int): Thread {
        val app = RuntimeEnvironment.getApplication()
        ZxDownLoadServices.startDownload(app, entity)
        // startDownload only queues a service intent; the test takes that intent and builds the
        // service itself.
        val intent = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(ZxDownLoadServices::class.java, intent).create().get()
        // onHandleIntent is not public, so it is called by reflection on a worker thread while the
        // test sets the request's status from here.
        val handle = ZxDownLoadServices::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java).apply { isAccessible = true }
        val worker = Thread { handle.invoke(service, intent) }.apply { start() }
        val manager = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        until { manager.requestCount > 0 }
        // Request ids 0 to 9 are probed and the last one found is taken as the newest request.
        val request = (0L..9L).mapNotNull { manager.getRequest(it) }.last()
        assertEquals(Uri.parse(entity.url), shadowOf(request).uri)
        shadowOf(request).setStatus(status)
        // Setting the status lets the handler finish; the join waits up to 10 seconds, and the
        // worker must be done by then.
        worker.join(10_000)
        assertFalse(worker.isAlive)
        return worker
    }

    @Test
    fun downloadOpensTheInstallAndSendsItsEvents() {
        download(apk("game"), DownloadManager.STATUS_SUCCESSFUL)
        // The latest toast is the one the service shows when the download starts.
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast())
        val install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The next started activity is the install intent, carrying the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.type)
        // The three events may arrive late and in any order, so each one is awaited separately.
        for (e in listOf("download_start", "download_end", "install_start")) {
            until { server.calls("v1/ad/track").any { it.params["e"] == e && it.params["slot"] == "game" } }
        }
    }

    @Test
    fun failedDownloadOpensNothing() {
        download(apk("broken"), DownloadManager.STATUS_FAILED)
        until { server.calls("v1/ad/track").any { it.params["slot"] == "broken" } }
        // A short pause gives any late activity start or tracking call time to appear before the
        // test asserts their absence; only download_start may be sent.
        Thread.sleep(200)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals(listOf("download_start"), server.calls("v1/ad/track").filter { it.params["slot"] == "broken" }.map { it.params["e"] })
    }

    @Test
    fun debugSwitchStoresTheEnvironmentAndShowsTheCurrentOne() {
        val screen = Robolectric.buildActivity(DebugSettingsActivity::class.java).setup().get()
        val current = screen.findViewById<TextView>(R.id.id_tv_curry_environment)
        // The label follows whichever environment NetConfig holds when the screen opens,
        // production or test.
        assertEquals(if (NetConfig.sEnvironment == NetConfig.Environment.PRODUCT) "当前环境:生产环境" else "当前环境:测试环境", current.text.toString())
        screen.findViewById<TextView>(R.id.id_tv_prod).performClick()
        // Each button stores its environment in SettingPreference, and the toast says the change
        // takes effect after reopening.
        assertEquals(NetConfig.Environment.PRODUCT, SettingPreference.getEvnvironment())
        assertTrue(ShadowToast.getTextOfLatestToast().contains("重新打开即可生效"))
        screen.findViewById<TextView>(R.id.id_tv_test).performClick()
        assertEquals(NetConfig.Environment.DEV, SettingPreference.getEvnvironment())
    }

    @Test
    fun xiaomanLinkOpensItsPage() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("waimai://xiaoman"))
        assertEquals(XiaoManActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val page = Robolectric.buildActivity(XiaoManActivity::class.java, link).setup().get()
        assertEquals(1, page.findViewById<android.view.ViewGroup>(android.R.id.content).childCount)
    }

    @Test
    fun loginCheckLogsNoToken() {
        // A token and a user with uid 1 are saved so isLogin(true) sees a signed-in user; no log
        // line may contain the token text.
        Session.setToken("token-secret-login")
        Session.saveUserInfo(com.ym.modulecommon.module.UserInfoEntity().apply { uid = "1" })
        assertTrue(JumpUtils.isLogin(true))
        assertTrue(ShadowLog.getLogs().none { it.msg.contains("token-secret-login") })
    }

    @Test
    fun userEntitiesReadTheirPayloadAndPassBetweenScreens() {
        val history = Gson().fromJson("""{"datadate":"20200826"}""", SlotMachineHistory::class.java)
        assertTrue(Gson().toJson(history).contains(""""datadate":"20200826""""))
        val info = UserInfoEntity().apply { diamond = UserInfoEntity.Diamond().apply { value = 25 } }
        // The entity is written and read back with Java serialization, so UserInfoEntity and its
        // Diamond must both be Serializable for this to pass.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(info) }.toByteArray()
        assertEquals(25, (ObjectInputStream(bytes.inputStream()).readObject() as UserInfoEntity).diamond!!.value)
    }

    /** Signs in with WeChat for the account of [token]; gives the openid the bind reported, or null. */
    private fun bind(token: String): Array<String?> {
        Session.setToken(token)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val result = arrayOfNulls<String>(1)
        // The count of bind calls taken before sign-in lets the wait below react only to this
        // call.
        val calls = server.calls("app/v2/novel/setWithdrawWx").size
        WxImplUtils().onWxLogin(activity) { _, openid -> result[0] = openid }
        // The sign-in answers on the main thread.
        until { server.calls("app/v2/novel/setWithdrawWx").size > calls }
        val call = server.calls("app/v2/novel/setWithdrawWx").last()
        assertEquals(token, call.params["token"])
        // Success delivers an openid through the callback, while a refusal shows a toast and
        // leaves result[0] null.
        until { result[0] != null || ShadowToast.shownToastCount() > 0 }
        return result
    }

    @Test
    fun wxBindStoresTheBoundAccount() {
        val openid = bind("token-wx-a")[0]
        assertNotNull(openid)
        assertEquals(openid, server.calls("app/v2/novel/setWithdrawWx").last().params["openId"])
        // A successful bind marks the saved user info as bound.
        assertEquals(true, Session.getUserInfoData()!!.isBind)
    }

    @Test
    fun wxBindTheServerRefusesIsReported() {
        bind("token-wx-b")
        Session.saveUserInfo(null) // the next account has no user info saved yet
        // This device's WeChat account is now bound to another account: the server refuses it.
        assertNull(bind("token-wx-c")[0])
        assertEquals("该微信已绑定其他账号", ShadowToast.getTextOfLatestToast())
        // A refused bind leaves no user info saved.
        assertNull(Session.getUserInfoData())
    }
}
