/*
 * Checks that posting PolicyAgreeEvent leads to a push registration answer logged by PushReceiver.
 * A Log2 listener copies each info message tagged PushReceiver.TAG into a blocking queue, and the
 * test polls that queue from its own thread. stop() clears the listener and stops the backend, so
 * later tests don't log into this queue.
 */
package app.core

import app.feed.FeedBackend
import com.talvetra.biz.pop.login.event.PolicyAgreeEvent
import d.a.n.log.Log2
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Push registration at the start: initNetwork → PhotonPushManager.init → the SDK's ChannelInitTask → PushReceiver. */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {
    /**
     * Filled from whatever thread logs; LinkedBlockingQueue lets the test block on poll with a
     * timeout.
     */
    private val heard = LinkedBlockingQueue<String>()

    @After
    fun stop() {
        Log2.listener = null
        FeedBackend.stop()
    }

    @Test
    fun agreeingToThePolicyRegistersForPushAndTheReceiverHearsTheAnswer() {
        FeedBackend.start()
        Log2.listener = object : Log2.LogListener {
            override fun i(tag: String, msg: String) {
                if (tag == PushReceiver.TAG) heard.add(msg)
            }
            override fun d(tag: String, msg: String) {}
            override fun w(tag: String, msg: String) {}
            override fun e(tag: String, msg: String) {}
            override fun logThrowable(tag: String, desc: String, e: Throwable) {}
            override fun v(tag: String, msg: String) {}
        }
        EventBus.getDefault().post(PolicyAgreeEvent())
        var answer: String?
        do {
            // Each poll waits up to 10 s. Messages starting with appId=> are skipped. A null after
            // a timeout ends the loop, and the assertion then fails on null.
            answer = heard.poll(10, TimeUnit.SECONDS)
        } while (answer != null && answer.startsWith("appId=>"))
        // No push service runs on this host: the channel answers "not available" with no token.
        assertEquals("-1||null||push service not available", answer)
    }
}
