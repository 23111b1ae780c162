package auth

import auth.base.AuthProvider
import auth.base.InitConfig
import auth.base.OfferNumberResult
import auth.mobile.CmccAuthProvider
import auth.telecom.TelecomAuthProvider
import auth.unicom.UnicomAuthProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Without a carrier network, getting the number through each carrier's provider reports a failure with the carrier's
 * reason, so the login screen falls back to SMS.
 */
@RunWith(RobolectricTestRunner::class)
class CarrierLoginFallbackTest {

    private val config = InitConfig().apply {
        context = RuntimeEnvironment.getApplication()
        appId = "app"
        appKey = "key"
        appSecret = "secret"
        telecomAppId = "ct-app"
        telecomAppSecret = "ct-secret"
        unicomAppId = "cu-app"
        unicomAppKey = "cu-key"
        timeout = 3000L
    }

    private fun offer(provider: AuthProvider): OfferNumberResult {
        provider.init(config)
        val results = mutableListOf<OfferNumberResult>()
        provider.offerNumber { results.add(it) }
        assertEquals(1, results.size)
        return results[0]
    }

    @Test
    fun eachCarrierReportsNoNumber() {
        for (provider in listOf(CmccAuthProvider(), TelecomAuthProvider(), UnicomAuthProvider())) {
            val result = offer(provider)
            assertFalse(result.success)
            assertTrue(result.message.isNotEmpty())
            assertEquals(null, result.data)
        }
    }
}
