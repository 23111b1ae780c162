/*
 * Submits one Job named "checkUpdate" to AppThreadPool, waits up to five seconds on a latch for it
 * to run, then checks that it ran on a thread whose name differs from the test thread's.
 */
package app.threadpool

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppThreadPoolTest {

    @Test
    fun submittedJobRunsOnAPoolThread() {
        val ran = CountDownLatch(1)
        var threadName: String? = null
        AppThreadPool.submit(object : Job() {
            override fun execute() {
                threadName = Thread.currentThread().name
                ran.countDown()
            }
        }, "checkUpdate")
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        assertTrue(threadName != Thread.currentThread().name)
    }
}
