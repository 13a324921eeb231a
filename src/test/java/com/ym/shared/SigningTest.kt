/*
 * Sends a real ad request through ApiClient to the test server and checks the common parameters
 * and the sign the client adds.
 */
package com.ym.shared

import com.valrinix.ces.jni.CesCore
import com.ym.library.net.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SigningTest : ServerTestBase() {

    @Test
    fun requestCarriesCommonParametersAndNativeSignature() {
        // blockingFirst waits for the reply; a msg other than "sign error" means the server
        // accepted the sign.
        val response = ApiClient.adApi.getAd("kkz").blockingFirst()

        assertNotEquals("sign error", response.msg)
        val call = server.calls("v4/ads").last()
        val params = call.params
        assertEquals("kkz", params["slotName"])
        assertEquals("YOUR_APP_KEY", params["appKey"])
        assertEquals("android", params["platform"])
        assertEquals("com.ym.waimai", params["pkg"])
        assertNotNull(params["ts"])
        assertNotNull(call.header("aid"))
        // The sign is the native signature of every other value, in key order.
        val values = params.filterKeys { it != "sign" }.toSortedMap().values.joinToString("")
        // For params {a=1, b=2, sign=…} the string signed is "12"; the result must be 16
        // characters long.
        assertEquals(CesCore.getInstance().Sgwork(values), params["sign"])
        assertEquals(16, params["sign"]!!.length)
    }
}
