package com.talvetra.miolibrary.event

import android.os.Looper
import app.device.util.AppContextHolder
import app.feed.FeedBackend
import app.mio.entity.MioDataEntity
import app.mio.store.MioDataRepository
import backend.Backend
import com.talvetra.miolibrary.engine.MioEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Client log events go through the Mio handler: stored, uploaded to log/common/report, and dropped once uploaded. */
@RunWith(RobolectricTestRunner::class)
class ClientLogUploadTest {

    @Before
    fun setUp() {
        // The Mio code gets its Context from this holder, so it is set before each test.
        AppContextHolder.context = RuntimeEnvironment.getApplication()
    }

    @After
    fun stop() = FeedBackend.stop()

    private fun uploadedLogs() = Backend.store().reports.filter { it["kind"] == "log" }.map { it["logs"] as String }

    @Test
    fun anImmediateEventIsUploadedToTheReportHostAndLeavesTheStore() {
        FeedBackend.start()
        MioSenderThreadHandler(Looper.getMainLooper())
            .sendImmediatelyEvent(MioDataEntity(key = "crash", value = "{\"msg\":\"boom\"}"))
        // The event is posted to the main looper, so the looper is drained before checking the
        // report.
        shadowOf(Looper.getMainLooper()).idle()

        // The stored value string is sent as a nested JSON object, not as a quoted string.
        assertEquals(listOf("[{\"key\":\"crash\",\"value\":{\"msg\":\"boom\"}}]"), uploadedLogs())
        assertTrue(MioDataRepository.getAllMioData(50).none { it.key == "crash" })
    }

    @Test
    fun aLogThatFailsToUploadStaysStoredForTheNextPass() {
        FeedBackend.start()
        // a value that is not a JSON object can't be sent: the upload fails, the row is kept
        assertTrue(MioEngine.mioHandleEvent.handleEvent(MioDataEntity(key = "net", value = "code=1")))
        assertEquals(listOf("net"), MioDataRepository.getAllMioData(50).map { it.key })
        // A pass over the stored rows answers -1 here, while the row that cannot be sent stays
        // stored.
        assertEquals(-1, MioEngine.mioHandleEvent.handleEventFromDb(50))
        assertEquals(listOf("net"), MioDataRepository.getAllMioData(50).map { it.key })
        assertTrue(uploadedLogs().isEmpty())
    }
}
