/*
 * Starts Backend on the port of the configured host and wires Retrofit the way the app does. Each
 * test then triggers analytics and polls the backend's stored reports for BI events by eid. AB
 * exposure and startup tests go through XApplication.initNetwork. The CDN test relies on
 * NetEventListener passing finished calls to CdnRttReporter.
 */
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
import com.talvetra.biz.pop.XApplication
import net.monitor.NetEventListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * BI events, AB exposure and CDN round-trip reports, with the device's OAID, reach the backend stand-in through the network setup XApplication.initNetwork makes.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsReportTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        val host = app.getString(R.string.HOST_NAME)
        // Taking the port from HOST_NAME means the app's requests to its configured host reach
        // this local backend.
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
        // Without this listener no call reaches CdnRttReporter, and 200-1 would never be reported.
        RetrofitFactory.instance.setEventListener(NetEventListener())
    }

    @After
    fun tearDown() {
        Backend.stop()
    }

    /**
     * Reads while holding the store's lock. Keeps reports of kind bi, takes their
     * collectBiDtoListString, and keeps those whose text holds the eid. A report counts once even
     * if it lists the eid twice.
     */
    private fun events(eid: String): List<String> = synchronized(Backend.store()) {
        Backend.store().reports.mapNotNull { if (it["kind"] == "bi") it["collectBiDtoListString"] as? String else null }
            .filter { it.contains("\"eid\":\"$eid\"") }
    }

    private fun reported(eid: String, times: Int = 1) = events(eid).size >= times

    /**
     * Polls for up to 10 seconds and idles the main looper on each pass so posted work runs. It
     * then asserts, so a timeout fails with the message.
     */
    private fun waitFor(eid: String, times: Int = 1) {
        val end = System.currentTimeMillis() + 10_000
        while (!reported(eid, times) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("event $eid reached the backend $times time(s)", reported(eid, times))
    }

    /** As onCreate does once the policy is agreed. */
    private fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        AppUtils.setBooleanPref(app, "app_policy_agree", true)
        (app as XApplication).initNetwork()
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
        // Waiting for 1-0 first means its upload has finished. So the missing 200-1 shows the BI
        // upload was not reported.
        waitFor("1-0")
        assertFalse(reported("200-1"))
        // The query's result or failure is ignored; what matters is that a call finished.
        runBlocking { runCatching { PersonalRepository.queryHomeInfo("1") } }
        waitFor("200-1")
    }

    @Test
    fun abExposureIsReportedAtTheStartAndEveryMinute() {
        startApp()
        waitFor("1-4")
        // Exactly one exposure before the clock moves.
        assertEquals(1, events("1-4").size)
        // Moves the main looper's clock ahead 60 seconds so the repeating exposure comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        waitFor("1-4", 2)
    }

    @Test
    @Config(shadows = [ShadowMdidSdkHelper::class])
    fun oaidReadAtTheStartGoesWithTheEvents() {
        startApp()
        waitFor("1-0")
        // single() also requires that startup produced exactly one 1-0 report.
        assertTrue(events("1-0").single().contains(ShadowMdidSdkHelper.OAID))
    }
}
