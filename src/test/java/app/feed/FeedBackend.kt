package app.feed

import android.Manifest
import android.net.Uri
import android.os.Looper
import app.core.RequestHeaders
import app.device.util.AppContextHolder
import app.im.ImAuthHelper
import app.util3.AppUtils
import app.util3.lastClickTime
import backend.Backend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.XApplication
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.login.bean.LoginBean
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The backend stand-in on HOST_NAME's port, users seeded through its endpoints, the app signed in as one. */
object FeedBackend {
    private val host = RuntimeEnvironment.getApplication().getString(R.string.HOST_NAME)
    private val http = OkHttpClient()

    class User(val uid: String, val session: String, val imToken: String = "")

    private var subscribedApp: Any? = null

    /** Other builds on this machine may hold the port for a moment: wait for it. */
    fun start() {
        // XApplication subscribes to the bus once per process, but Robolectric makes an app per test: this test's one
        // answers LoginEvent (else the first test's app, which points AppContextHolder back at itself)
        val app = RuntimeEnvironment.getApplication()
        EventBus.getDefault().run {
            subscribedApp?.takeIf { it !== app }?.let { unregister(it) }
            if (!isRegistered(app)) register(app)
        }
        subscribedApp = app
        lastClickTime = 0L // the tap guard drops a tap within 800 ms of the last test's
        RequestHeaders.sessionId = "" // read once per process from the stored login: a new one (this test's) has none
        ImAuthHelper.logout2() // the last test's IM session ends with its process (else it polls this backend with its token)
        val end = System.currentTimeMillis() + 300_000
        while (true) {
            try {
                Backend.start(Uri.parse(host).port)
                return
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(200)
            }
        }
    }

    /** The backend up, and the camera and storage granted as the shoot screens ask. */
    fun startWithCamera() {
        start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /** Me with a friend (none if [alone]), the app signed in as me; answers the friend. */
    fun signInWithFriend(alone: Boolean = false): User? {
        val me = login("13800000001", "me")
        val friend = if (alone) null else login("13800000002", "friend").also { befriend(it, me) }
        signIn(me)
        return friend
    }

    /** Me and a friend who shared one passed photo with me; the app signed in as me. */
    fun seedFriendFeed(): Triple<User, User, String> {
        val me = login("13800000001", "me")
        val friend = login("13800000002", "friend")
        befriend(friend, me)
        val feedId = shareFeed(friend, me)
        signIn(me)
        return Triple(me, friend, feedId)
    }

    fun stop() = Backend.stop()

    fun post(user: User?, path: String, vararg form: Pair<String, String>): JsonObject {
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(host + path.trimStart('/')).post(body)
        user?.let { request.header("SESSIONID", it.session) }
        http.newCall(request.build()).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    fun login(phone: String, nickname: String): User {
        post(null, "/mdp/user/login/sendVerifyCode", "identifier" to phone)
        val data = post(null, "/popfeed/user/login", "identifier" to phone, "code" to Backend.store().smsCode(phone))
            .getAsJsonObject("data")
        val user = User(data.get("uid").asString, data.get("sessionId").asString, data.get("imToken").asString)
        post(user, "/popfeed/user/profile/updateUserBase", "nickname" to nickname, "avatar" to "$host$nickname.png")
        return user
    }

    fun befriend(a: User, b: User) {
        post(a, "/popfeed/user/relation/applyFriend", "remoteUid" to b.uid)
        post(b, "/popfeed/user/relation/processFriendApply", "remoteUid" to a.uid, "processType" to "1")
    }

    /** [author] uploads a photo to [friend], who lets it through; answers the feed id. */
    fun shareFeed(author: User, friend: User): String {
        post(author, "/popfeed/user/feed/uploadFeedToFriendList", "pictureList[]" to "[\"${host}p.jpg\"]",
            "shareUidList[]" to "[\"${friend.uid}\"]")
        val feedId = post(author, "/popfeed/user/feed/queryHomeFeedList", "index" to "0", "limit" to "20")
            .getAsJsonObject("data").getAsJsonArray("data").let { it[0].asJsonObject.get("feedId").asString }
        post(friend, "/popfeed/user/feed/handPassFeed", "feedId" to feedId, "shareStatus" to "1")
        return feedId
    }

    /**
     * The app's requests go out as [user] through the app's own network setup: the policy agreed, this test's app
     * runs initNetwork once (as onCreate does), then the app's login stores the session (LoginEvent sets the headers).
     */
    fun signIn(user: User) {
        val app = RuntimeEnvironment.getApplication() as XApplication
        AppContextHolder.context = app // as UtilInitProvider does at process start
        AppUtils.setBooleanPref(app, "app_policy_agree", true)
        if (app.retrofitConfig == null) app.initNetwork()
        UserManager.getInstance().login(LoginBean(user.session, user.imToken, user.uid, false, null, null))
    }

    /** Runs the main looper until [done] holds (requests answer on other threads). */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        check(done()) { "timed out" }
    }
}
