package com.talvetra.biz.pop.media.news

import android.os.Looper
import android.view.View
import app.feed.FeedBackend
import com.talvetra.biz.pop.R
import d.a.d.a.media.MediaRouter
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
import java.io.File

/** The stand-alone recorder, opened by its route as a friend's "post to" entry does, against the backend and camera stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp") // a phone's shape: the shot is cut to 3:4 below the top bar
class NewsRecorderActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() = FeedBackend.startWithCamera()

    @After
    fun stop() = FeedBackend.stop()

    @Test
    fun photoTakenForAFriendGoesToTheEditor() {
        val friend = FeedBackend.signInWithFriend()!!
        MediaRouter.navigateNews(1, 1, targetUser = friend.uid, targetUserName = "friend")
        // nextStartedActivity takes the Intent off the application's queue, so it is read once,
        // before anything else starts an activity.
        val route = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(NewsRecorderActivity::class.java, route).setup().get()
        assertEquals("贴给friend", activity.findViewById<android.widget.TextView>(R.id.tv_camera_title).text.toString())

        activity.findViewById<View>(R.id.iv_take_photo).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_done).visibility)
        activity.findViewById<View>(R.id.iv_done).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.talvetra.biz.pop.media.news.edit.NewsEditActivity", intent.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val photos = intent.getSerializableExtra("photos") as List<File>
        assertEquals(1, photos.size)
        val bytes = photos[0].readBytes()
        // A JPEG file starts with the start-of-image marker FF D8, so these two bytes show that
        // the shot was written as a real JPEG.
        assertEquals(0xFF.toByte(), bytes[0])
        assertEquals(0xD8.toByte(), bytes[1])
        assertEquals(friend.uid, intent.getStringExtra("targetUser"))
        assertTrue(activity.isFinishing)
    }
}
