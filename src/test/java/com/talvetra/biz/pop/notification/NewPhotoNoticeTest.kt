package com.talvetra.biz.pop.notification

import android.os.Looper
import app.feed.FeedBackend
import app.im.ImAuthHelper
import backend.Backend
import com.google.gson.Gson
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.login.bean.LoginBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A photo a friend shares reaches me over IM (1002) as the new-photo notice; approving it passes it on the backend. */
@RunWith(RobolectricTestRunner::class)
class NewPhotoNoticeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val host = app.getString(R.string.HOST_NAME)

    @Before
    fun start() = FeedBackend.start()

    @After
    fun stop() {
        ImAuthHelper.logout2()
        FeedBackend.stop()
    }

    /** Runs the main looper, its clock too, until [done] holds. */
    private fun runUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        check(done()) { "timed out" }
    }

    /** Signs [phone] in the way the login screen does: the answer goes to UserManager, whose LoginEvent logs in to IM. */
    private fun signInOnTheApp(phone: String): FeedBackend.User {
        FeedBackend.post(null, "/mdp/user/login/sendVerifyCode", "identifier" to phone)
        val data = FeedBackend.post(null, "/popfeed/user/login", "identifier" to phone,
            "code" to Backend.store().smsCode(phone)).getAsJsonObject("data")
        val user = FeedBackend.User(data["uid"].asString, data["sessionId"].asString)
        FeedBackend.signIn(user)
        UserManager.getInstance().login(Gson().fromJson(data, LoginBean::class.java))
        return user
    }

    private fun passStatus(user: FeedBackend.User, feedId: String) =
        FeedBackend.post(user, "/popfeed/user/feed/batchQueryFeedUserPassStatus", "feedIdList[]" to "[\"$feedId\"]")
            .getAsJsonArray("data")[0].asJsonObject["status"].asInt

    @Test
    fun sharedPhotoOpensTheNoticeAndApprovingItPassesThePhoto() {
        val me = FeedBackend.login("13800000001", "me")
        val friend = FeedBackend.login("13800000002", "friend")
        FeedBackend.befriend(friend, me)
        FeedBackend.post(friend, "/popfeed/user/feed/uploadFeedToFriendList", "pictureList[]" to "[\"${host}p.jpg\"]",
            "shareUidList[]" to "[\"${me.uid}\"]")
        val session = signInOnTheApp("13800000001")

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
