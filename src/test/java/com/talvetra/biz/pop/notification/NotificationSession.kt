package com.talvetra.biz.pop.notification

import android.os.Looper
import app.feed.FeedBackend
import backend.Backend
import com.talvetra.biz.pop.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A friend shares a photo with me on the backend stand-in, and I sign in on the app (which logs in to IM). */
object NotificationSession {
    private val host = RuntimeEnvironment.getApplication().getString(R.string.HOST_NAME)

    /** Answers my session on the backend. */
    fun friendSharesAPhotoWithMe(): FeedBackend.User {
        val me = FeedBackend.login("13800000001", "me")
        val friend = FeedBackend.login("13800000002", "friend")
        FeedBackend.befriend(friend, me)
        FeedBackend.post(friend, "/popfeed/user/feed/uploadFeedToFriendList", "pictureList[]" to "[\"${host}p.jpg\"]",
            "shareUidList[]" to "[\"${me.uid}\"]")
        return signInOnTheApp("13800000001")
    }

    /** Signs [phone] in the way the login screen does: the answer goes to UserManager, whose LoginEvent logs in to IM. */
    private fun signInOnTheApp(phone: String): FeedBackend.User {
        FeedBackend.post(null, "/mdp/user/login/sendVerifyCode", "identifier" to phone)
        val data = FeedBackend.post(null, "/popfeed/user/login", "identifier" to phone,
            "code" to Backend.store().smsCode(phone)).getAsJsonObject("data")
        val user = FeedBackend.User(data["uid"].asString, data["sessionId"].asString, data["imToken"].asString)
        FeedBackend.signIn(user)
        return user
    }

    /** Runs the main looper, its clock too, until [done] holds. */
    fun runUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        check(done()) { "timed out" }
    }
}
