/*
 * Robolectric tests that drive the bx campaign SDK against the server from ServerTestBase. They
 * cover exposure reports, the campaign fragment's domain and signed requests, its JavaScript
 * bridge, the sub-page back path and web view settings. The SDK works asynchronously, so each test
 * starts an action and then waits with until for the server or the web view to show its effect.
 * shown collects the request ids the SDK asks the host to show, and callOf returns the server call
 * that an action causes.
 */
package com.bx.adsdk

import android.app.Activity
import android.content.Intent
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.bx.adsdk.c.AdWebView
import com.google.gson.JsonParser
import com.ym.shared.ServerTestBase
import com.ym.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The bx campaign SDK against its server (BxHooks on the stand-in): exposure, the campaign page and its JS bridge. */
@RunWith(RobolectricTestRunner::class)
class CampaignSdkTest : ServerTestBase() {

    /**
     * Filled by the callback that campaign installs; a test compares it with the ids its script
     * asked for.
     */
    private val shown = mutableListOf<String>()

    /**
     * Counting first means earlier calls to path cannot satisfy the wait; if the action causes
     * several calls, only the newest is returned.
     */
    private fun callOf(path: String, action: () -> Unit): StubServer.Call {
        val before = server.calls(path).size
        action()
        until { server.calls(path).size > before }
        return server.calls(path).last()
    }

    /**
     * A body that is not a JSON object fails the test here, since asJsonObject throws.
     */
    private fun body(call: StubServer.Call) = JsonParser().parse(call.body).asJsonObject

    /** The host adds the campaign page for a user, as the SDK's integration asks. */
    private fun campaign(fragment: CampaignFragment): AdWebView {
        // setup takes the activity to resumed, so commitNow can attach the fragment and build its
        // view at once.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment.setCallback(object : CampaignCallback() {
            override fun showAd(requestId: String) {
                shown += requestId
            }
        })
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The web view must be frame_layout's first child; the cast fails if the SDK puts anything
        // else there.
        return fragment.requireView().findViewById<FrameLayout>(R.id.frame_layout).getChildAt(0) as AdWebView
    }

    /** What the page's script calls through window.android.showInterface. */
    private fun js(webView: WebView, message: String) {
        // The bridge is reached by reflection and made accessible because its class is the SDK's
        // own and may not be public.
        val bridge = shadowOf(webView).getJavascriptInterface("android")
        bridge.javaClass.getMethod("showInterface", String::class.java).apply { isAccessible = true }.invoke(bridge, message)
    }

    @Test
    fun exposureReachesTheServer() {
        AdSdk.init(RuntimeEnvironment.getApplication(), "bx-test-app", "bx-test-secret")
        // logsType "1" marks an exposure; the next test expects "2" on the domain request made
        // when the page opens.
        val sent = body(callOf("getDomain") { AdSdk.exposure("place-1", "request-1") })
        assertEquals("bx-test-app", sent["appKey"].asString)
        assertEquals("place-1", sent["placeId"].asString)
        assertEquals("request-1", sent["consumerId"].asString)
        assertEquals("1", sent["logsType"].asString)
    }

    @Test
    fun campaignLoadsAfterDomainAndSignedRequestAndItsScriptShowsAnAd() {
        AdSdk.init(RuntimeEnvironment.getApplication(), "bx-test-app", "bx-test-secret")
        val fragment = CampaignFragment.newInstance("user-1").apply { setPlaceId("place-1") }
        var webView: AdWebView? = null
        // Only the campaign's API call is awaited; the domain request comes before it, so the last
        // getDomain call can be read directly.
        val sdk = callOf("novelApi/novel-sdk") { webView = campaign(fragment) }
        assertEquals("2", body(server.calls("getDomain").last())["logsType"].asString)
        assertEquals("user-1", body(sdk)["consumerId"].asString)
        // The page's address comes from a format string the SDK keeps blank; the web view loads what it gives.
        until { shadowOf(webView).lastLoadedUrl != null }

        // params becomes the request id handed to showAd, and callback names the page function
        // called when the video ends.
        js(webView!!, """{"method":"showAd","params":"request-7","callback":"onVideo"}""")
        until { shown == listOf("request-7") }
        // Both video events are needed before the page's callback is called with playState true.
        fragment.setVideoComplete("request-7")
        fragment.setVideoClose("request-7")
        until { shadowOf(webView).lastLoadedUrl.startsWith("javascript:onVideo({") }
        assertEquals(true, JsonParser().parse(shadowOf(webView).lastLoadedUrl.removePrefix("javascript:onVideo(")
            .removeSuffix(")")).asJsonObject["playState"].asBoolean)
    }

    @Test
    fun requestSignedWithAnotherSecretLoadsNothing() {
        // The secret differs from the one the server signs with, so the SDK logs "sign error"
        // under tag bxad and loads no page.
        AdSdk.init(RuntimeEnvironment.getApplication(), "bx-test-app", "another-secret")
        var webView: AdWebView? = null
        callOf("novelApi/novel-sdk") { webView = campaign(CampaignFragment.newInstance("user-1")) }
        until { ShadowLog.getLogsForTag("bxad").any { it.msg.contains("sign error") } }
        assertNull(shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun subPageBackHandsItsCallbackToTheOpener() {
        val page = "https://campaign.example/activity/index"
        val opener = CampaignFragment.create(page, null)
        val webView = campaign(opener)
        // params is itself a JSON string, hence the escaped quotes; a url under the page makes the
        // fragment start a new activity.
        js(webView, """{"method":"skipWebCallback","params":"{\"url\":\"$page/rule\"}","callback":"onRuleClosed"}""")
        until { shadowOf(opener.requireActivity()).peekNextStartedActivity() != null }
        val started = shadowOf(opener.requireActivity()).nextStartedActivity

        // The started Intent is replayed into a real WebContentActivity so its back handling
        // produces the result the opener receives.
        val sub = Robolectric.buildActivity(WebContentActivity::class.java, started).setup().get()
        sub.onBackPressed()
        val result = shadowOf(sub)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("onRuleClosed", result.resultIntent.getStringExtra("callback"))

        // The opener gets the sub-page's result and calls the named callback with no arguments.
        shadowOf(opener.requireActivity()).receiveResult(started, result.resultCode, result.resultIntent)
        until { shadowOf(webView).lastLoadedUrl == "javascript:onRuleClosed()" }
    }

    @Test
    fun campaignPageLoadsNoPlainHttpContent() {
        val webView = campaign(CampaignFragment.create("https://campaign.example/activity/index", null))
        // MIXED_CONTENT_NEVER_ALLOW stops an https page from loading http resources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)
    }

    @Test
    fun recreatedSubPageKeepsOnePageAndItsBack() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebContentActivity::class.java)
            .putExtra("url", "https://campaign.example/activity/index/rule").putExtra("call_back", "onRuleClosed")
        // recreate destroys and rebuilds the activity. Exactly one fragment afterwards shows the
        // restored one was not added twice, and call_back still reaches the result.
        val sub = Robolectric.buildActivity(WebContentActivity::class.java, intent).setup().recreate().get()
        assertEquals(1, sub.supportFragmentManager.fragments.size)
        sub.onBackPressed()
        assertEquals("onRuleClosed", shadowOf(sub).resultIntent.getStringExtra("callback"))
    }
}
