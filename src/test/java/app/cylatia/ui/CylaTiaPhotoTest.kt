/*
 * Runs the emoji-photo reaction screen against the local backend. The test signs in a user,
 * registers itself on the EventBus to collect CylaTiaEvent, starts CylaTiaActivity with feed
 * extras, taps the shutter, waits for pendingText, then taps confirm. Registration happens inside
 * the test and unregistration in stop(), so a failed assertion doesn't leave this instance on the
 * default bus for the next test.
 */
package app.cylatia.ui

import android.net.Uri
import android.content.Intent
import android.os.Looper
import app.feed.FeedBackend
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.media.cylatia.CylaTiaActivity
import com.talvetra.biz.pop.media.cylatia.event.CylaTiaEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Emoji-photo reaction: the shutter captures a photo, it is uploaded, and send hands its URL on as a CylaTiaEvent. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class CylaTiaPhotoTest {
    // the port of HOST_NAME, as the app's other services are bound to it
    private val port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.HOST_NAME)).port
    /**
     * Read right after the confirm click with no wait, so the test relies on the event being
     * delivered during that click.
     */
    private val events = mutableListOf<CylaTiaEvent>()

    @Subscribe
    fun onEvent(event: CylaTiaEvent) {
        events.add(event)
    }

    @Before
    fun start() = FeedBackend.startWithCamera()

    @After
    fun stop() {
        EventBus.getDefault().unregister(this)
        FeedBackend.stop()
    }

    @Test
    fun capturedPhotoIsUploadedAndSent() {
        val app = RuntimeEnvironment.getApplication()
        FeedBackend.signIn(FeedBackend.login("13800000003", "me"))
        EventBus.getDefault().register(this)
        // The extras navigateCylaTia puts on the route.
        val intent = Intent(app, CylaTiaActivity::class.java)
            .putExtra("feedId", "feed-1").putExtra("toUid", "u-2").putExtra("position", "3")
        val activity = Robolectric.buildActivity(CylaTiaActivity::class.java, intent).setup().get()

        // Taps closer than 800 ms to the last one are dropped as double taps.
        Thread.sleep(850)
        activity.findViewById<android.view.View>(R.id.iv_cyla_take_photo).performClick()
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s, idling the main looper every 20 ms, until pendingText is
        // non-empty. No check follows the loop, so a timeout shows up only as failing assertions
        // later.
        while (activity.pendingText.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A second 850 ms wait clears the double-tap guard left by the shutter tap before confirm
        // is pressed.
        Thread.sleep(850)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<android.view.View>(R.id.tv_cyla_confirm).performClick()

        assertEquals(1, events.size)
        val event = events[0]
        assertEquals("feed-1", event.feedId)
        assertEquals("u-2", event.toUid)
        assertEquals("3", event.position)
        // The guid must be a URL under the backend's /files/ path on the port read from HOST_NAME.
        assertTrue(event.guid.startsWith("http://127.0.0.1:$port/files/"))
        assertTrue(event.loacalFile!!.length() > 0)
        assertTrue(activity.isFinishing)
    }
}
