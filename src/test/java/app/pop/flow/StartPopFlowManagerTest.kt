package app.pop.flow

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The startup popup queue shows one popup at a time, in flag order: a popup holds the queue until it finishes, a pause
 * (the user left the main screen) holds it until the screen resumes, and a flag nobody added is waited for, then skipped.
 */
@RunWith(RobolectricTestRunner::class)
class StartPopFlowManagerTest {

    private val flow = StartPopFlowManager.instance
    private val shown = mutableListOf<Int>()

    private fun popup(flag: Int): () -> Boolean = { shown.add(flag); true }

    @Before
    fun reset() = flow.onDestroy()

    @Test
    fun onePopupAtATime() {
        flow.addFlow(0, FlowStartAction(flow))
        flow.addFlow(2, popup(2))
        flow.addFlow(1, popup(1))
        assertEquals(listOf(1), shown)

        flow.pauseFlow()
        flow.finishFlow()
        assertEquals(listOf(1), shown)
        flow.resumeFlow()
        assertEquals(listOf(1, 2), shown)

        flow.finishFlow()
        flow.addFlow(4, popup(4))
        assertEquals(listOf(1, 2), shown)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(listOf(1, 2, 4), shown)
    }

    @Test
    fun aStepAddedAfterItsWaitRanOutDoesNotRerunTheCurrentStep() {
        flow.addFlow(0, FlowStartAction(flow))
        flow.addFlow(2, popup(2))
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(listOf(2), shown)

        flow.addFlow(1, popup(1))
        assertEquals(listOf(2), shown)
    }
}
