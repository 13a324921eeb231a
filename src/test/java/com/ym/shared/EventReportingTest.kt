/*
 * Checks that both EventUtils objects, the app's and the ad module's, reach the log collection
 * endpoint, and reads the events they sent back from EventHooks.EVENTS. Each test counts the calls
 * to the path first and waits for one more, so earlier reports can't satisfy it.
 */
package com.ym.shared

import com.ym.modulecommon.module.NewsEntity
import com.ym.stub.server.EventHooks
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.ym.library.utils.EventUtils as AppEvents
import com.ym.modulecommon.utils.EventUtils as AdEvents

@RunWith(RobolectricTestRunner::class)
class EventReportingTest : ServerTestBase() {
    private val path = "logCollection/log/v1/userLogCollection"

    @Test
    fun appEventReachesServer() {
        val before = server.calls(path).size
        AppEvents.onEvent("app_start", "first")

        val call = awaitCalls(path, before + 1).last()
        assertEquals("behavior", call.params["module"])
        val event = EventHooks.EVENTS.last { it["action"].asString == "app_start" }
        assertEquals("guazinovel", event["event"].asString)
        assertEquals("first", event["value"].asString)
    }

    @Test
    fun adShowSendsTrackingPingAndEvent() {
        val entity = NewsEntity()
        // The impression URL points at the test server, so its ping shows up there with
        // slot=splash.
        entity.imp_tracking = listOf(server.url() + "track/imp?slot=splash")
        entity.adPlatform = "kuaishou"
        entity.codeId = "c1"
        val before = server.calls(path).size

        AdEvents.onEventShow(entity, AdEvents.AD_MODEL_SPLAH)

        assertEquals("splash", awaitCalls("track/imp").last().params["slot"])
        awaitCalls(path, before + 1)
        // The ad fields from the entity and the splash model come back under these keys,
        // ad_plantform spelled as it stands.
        val event = EventHooks.EVENTS.last { it["action"].asString == "show" }
        assertEquals("ad", event["event"].asString)
        assertEquals("splash", event["ad_model"].asString)
        assertEquals("kuaishou", event["ad_plantform"].asString)
        assertEquals("c1", event["code_id"].asString)
    }
}
