/*
 * Follows a friend's shared photo from the backend to the notice screen. NotificationSession
 * uploads the photo to me and signs me in. runUntil then waits for the app to start the notice
 * activity from that IM message, and the test builds it from the recorded Intent. Approving on the
 * notice moves my pass status for the feed, read through passStatus, from 0 to 1. stop logs IM out
 * before the backend stops.
 */
package com.talvetra.biz.pop.notification

import app.feed.FeedBackend
import app.im.ImAuthHelper
import com.talvetra.biz.pop.notification.NotificationSession.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A photo a friend shares reaches me over IM (1002) as the new-photo notice; approving it passes it on the backend. */
@RunWith(RobolectricTestRunner::class)
class NewPhotoNoticeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() = FeedBackend.start()

    @After
    fun stop() {
        ImAuthHelper.logout2()
        FeedBackend.stop()
    }

    /**
     * Asks the backend for the status of one feed, sent as a JSON array string, and returns the
     * first entry's status.
     */
    private fun passStatus(user: FeedBackend.User, feedId: String) =
        FeedBackend.post(user, "/popfeed/user/feed/batchQueryFeedUserPassStatus", "feedIdList[]" to "[\"$feedId\"]")
            .getAsJsonArray("data")[0].asJsonObject["status"].asInt

    @Test
    fun sharedPhotoOpensTheNoticeAndApprovingItPassesThePhoto() {
        val session = NotificationSession.friendSharesAPhotoWithMe()

        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        val notice = Robolectric.buildActivity(NewPhotoNoticeActivity::class.java, intent).setup().get()
        assertEquals("friend 为你主页贴来照片", notice.binding.tvNoticeTitle.text.toString())
        val feedId = notice.shareMessage!!.feedId!!
        assertEquals(0, passStatus(session, feedId))

        notice.binding.ivNoticeConfirm.performClick()
        runUntil { notice.isFinishing }
        assertEquals(1, passStatus(session, feedId))
    }
}
