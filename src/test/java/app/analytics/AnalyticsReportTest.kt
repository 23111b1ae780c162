package app.analytics

import android.net.Uri
import android.os.Looper
import app.core.CdnRttReporter
import app.core.ErrorConverter
import app.net.retrofit.RetrofitConfig
import app.net.retrofit.RetrofitFactory
import app.profile.mine.api.PersonalRepository
import app.device.util.AppContextHolder
import app.util3.AppUtils
import backend.Backend
import kotlinx.coroutines.runBlocking
import com.talvetra.biz.pop.R
import net.monitor.NetEventListener
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * BI events and CDN round-trip reports reach the backend stand-in through the network setup XApplication.initNetwork makes.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsReportTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        val host = app.getString(R.string.HOST_NAME)
        Backend.start(Uri.parse(host).port)
        // what UtilInitProvider and XApplication.initNetwork set up at start
        AppContextHolder.context = app
        val config = RetrofitConfig().apply {
            baseUrl = host
            errorHandler = ErrorConverter()
            cdnListener = CdnRttReporter()
        }
        AppUtils.sdkConfig = config
        RetrofitFactory.instance.init(config)
        RetrofitFactory.instance.setEventListener(NetEventListener())
    }

    @After
    fun tearDown() {
        Backend.stop()
    }

    private fun reported(eid: String): Boolean = synchronized(Backend.store()) {
        Backend.store().reports.any { it["kind"] == "bi" && (it["collectBiDtoListString"] as? String)?.contains("\"eid\":\"$eid\"") == true }
    }

    private fun waitFor(eid: String) {
        val end = System.currentTimeMillis() + 10_000
        while (!reported(eid) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("event $eid reached the backend", reported(eid))
    }

    @Test
    fun eventWithParamsIsReportedWithoutAUser() {
        LogEventUtils.logEventWithParams("1-1", "exp" to "[]")
        waitFor("1-1")
    }

    @Test
    fun finishedCallIsReportedAsCdnRoundTrip() {
        // the BI upload itself is left out of the RTT reports; any other finished call is reported as 200-1
        LogEventUtils.logEvent("1-0")
        waitFor("1-0")
        assertFalse(reported("200-1"))
        runBlocking { runCatching { PersonalRepository.queryHomeInfo("1") } }
        waitFor("200-1")
    }
}
