/*
 * Runs the app's IM login against a local HTTP backend on port 8731 and checks what reaches the
 * app through EventBus. The backend is started empty before each test and stopped after it, with
 * an IM logout first. post sends a plain form POST, and login chains the SMS-code request to the
 * login call to get the user's sessionId, uid and imToken. The first test has a friend share a
 * photo with "me", registers a mapper for system message type 1002, logs in to IM and polls until
 * a sticky FeedShareEvent arrives, then compares it with the history kept for "administrator". The
 * second test logs the same phone in twice and expects the older IM token to end in an
 * AuthIMFailEvent and a logged-out client.
 */
package im.message.dispatch

import android.os.Looper
import app.device.util.AppContextHolder
import app.im.IMConfig
import app.im.ImAuthHelper
import app.im.system.SystemMsgDispatcher
import backend.Backend
import com.dd.base.im.event.AuthIMFailEvent
import com.dd.base.im.event.SystemMsgEvent
import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talvetra.biz.pop.im.bean.FeedShareMessage
import com.talvetra.biz.pop.im.event.FeedShareEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.greenrobot.eventbus.Subscribe
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** A friend's share on the backend reaches the app through the IM stand-in as a FeedShareEvent and in history. */
@RunWith(RobolectricTestRunner::class)
class SystemMessageDeliveryTest {

    @Before
    fun start() {
        // start stops any running server and builds a new Store, so users, sessions and queued
        // messages never carry over between tests.
        Backend.start(8731)
    }

    @After
    fun stop() {
        ImAuthHelper.logout2()
        Backend.stop()
    }

    private fun post(path: String, session: String?, vararg form: Pair<String, String>): JsonObject {
        // The port is fixed to the one start binds; start's returned port is not read.
        val c = URL("http://127.0.0.1:8731$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // The backend reads the SESSIONID header first and a SESSIONID cookie second; the login
        // calls pass null because they need no session.
        session?.let { c.setRequestProperty("SESSIONID", it) }
        // Values are URL-encoded and keys are not; with no initEncrypt header and no mdata field,
        // the backend reads the fields as sent.
        c.outputStream.use { out ->
            out.write(form.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray())
        }
        // HttpURLConnection throws here for HTTP 4xx/5xx answers, but most backend errors come
        // with status 200 and an ec other than 200.
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    private fun login(phone: String): JsonObject {
        post("/mdp/user/login/sendVerifyCode", null, "identifier" to phone)
        // The code is removed once it is used, so every login needs a new sendVerifyCode; a second
        // login of the same phone keeps the uid and gets a new sessionId and imToken.
        return post("/popfeed/user/login", null, "identifier" to phone, "code" to Backend.store().smsCode(phone))
            .getAsJsonObject("data")
    }

    @Test
    fun sharedPhotoIsDispatchedAsFeedShareEventAndKeptInHistory() {
        // With an empty store, new users get uids 100000 + count + 1, so me is "100001" and friend
        // is "100002".
        val me = login("13800000001")
        val friend = login("13800000002")
        // The upload queues one type-1002 message for me, both in the pending queue and in
        // history, with the friend's uid and the picture list in its data.
        post("/popfeed/user/feed/uploadFeedToFriendList", friend["sessionId"].asString,
            "pictureList" to "http://127.0.0.1:8731/files/p.jpg", "shareUidList" to me["uid"].asString)

        // as XApplication.initMessages registers it and logs in to IM
        SystemMsgDispatcher.SingletonHolder.instance.addSystemMsg(SystemMsgEvent(1002, FeedShareMapper.getInstance()))
        AppContextHolder.context = RuntimeEnvironment.getApplication()
        ImAuthHelper.init(IMConfig("app", false))
        ImAuthHelper.login2(me["uid"].asString, me["imToken"].asString, HashMap())
        var event: FeedShareEvent? = null
        // Polls up to 100 rounds of 50 ms; idle() runs what has been posted to the main looper, so
        // main-thread events arrive only inside this loop.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Removing the sticky event both reads it and clears it from the default EventBus.
            event = EventBus.getDefault().removeStickyEvent(FeedShareEvent::class.java)
            if (event != null) break
            Thread.sleep(50)
        }
        assertEquals(friend["uid"].asString, event!!.feedShareMessage!!.uid)
        // pictureList has no "[]" suffix, so the backend keeps the single URL as a one-element
        // list.
        assertEquals(listOf("http://127.0.0.1:8731/files/p.jpg"), event.feedShareMessage!!.pictures)

        val history = PhotonIMDatabase.getInstance().syncHistoryMessagesFromServer(1, "administrator", null, 500, 0L,
            System.currentTimeMillis())
        // single() holds because this test sent me exactly one system message.
        val body = history.syncMsgList.single().body as PhotonIMCustomBody
        val message = MessageDispatcher.dispatch(body.arg1, String(body.data)) as FeedShareMessage
        // The first feed uploaded by uid 100002 gets the id "f1_100002" in both routes.
        assertEquals(event.feedShareMessage!!.feedId, message.feedId)
    }

    /**
     * JUnit creates a new instance for each test, so this starts false every time.
     */
    private var authFailed = false

    @Subscribe
    fun onAuthFail(event: AuthIMFailEvent) {
        authFailed = true
    }

    @Test
    fun tokenReplacedByANewerLoginIsRefusedAndLogsOutOfIm() {
        val stale = login("13800000003")
        // The second login replaces the uid's IM token, so the backend refuses the first token
        // with a 403.
        login("13800000003")
        // Registered before login2 so a failure posted during login is not missed.
        EventBus.getDefault().register(this)
        AppContextHolder.context = RuntimeEnvironment.getApplication()
        ImAuthHelper.init(IMConfig("app", false))
        ImAuthHelper.login2(stale["uid"].asString, stale["imToken"].asString, HashMap())
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (authFailed) break
            Thread.sleep(50)
        }
        // Unregistering before the asserts keeps a failing test from leaving this object on the
        // shared EventBus.
        EventBus.getDefault().unregister(this)
        assertEquals(true, authFailed)
        assertFalse(PhotonIMClient.getInstance().currentIMLoginStatus())
    }
}
