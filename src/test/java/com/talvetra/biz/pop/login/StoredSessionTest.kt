/*
 * One Robolectric test that writes a stored session into preferences, starts LoginActivity and
 * follows it to MainActivity, then checks the push alias calls through a Log2 listener. Info
 * messages with the push receiver's tag are split on "||" into pushLog, and sent() looks for an
 * entry whose first part ends with the command number and whose last part is the alias. The
 * listener is installed before the backend and the activities start, so alias calls made during
 * startup are recorded; tearDown removes it.
 */
package com.talvetra.biz.pop.login

import android.Manifest
import app.core.PushReceiver
import app.core.RequestHeaders
import app.device.util.JsonUtil
import app.feed.FeedBackend
import app.im.ImAuthHelper
import app.login.model.logout
import app.util3.AppUtils
import com.galravan.photon.push.PhotonPushManager
import com.talvetra.biz.pop.MainActivity
import com.talvetra.biz.pop.XApplication
import com.talvetra.biz.pop.login.bean.LoginBean
import d.a.n.log.Log2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A process that starts with a stored session (alone in its JVM, as a new process): the launcher hands it on to the
 * main screen, which sets the push alias to the user; logout unsets it.
 */
@RunWith(RobolectricTestRunner::class)
class StoredSessionTest {
    private val app = RuntimeEnvironment.getApplication()

    /** What the push receiver logs: "<command>||<result>||<alias>", or "调用成功 <command>||<alias>" on success. */
    private val pushLog = CopyOnWriteArrayList<List<String>>()

    @After
    fun tearDown() {
        ImAuthHelper.logout2()
        Log2.listener = null
        FeedBackend.stop()
    }

    /**
     * Checking the first part with endsWith matches both logged forms: the bare command and the
     * success text followed by the command.
     */
    private fun sent(command: Int, alias: String) = pushLog.any { it.first().endsWith("$command") && it.last() == alias }

    @Test
    fun storedSessionOpensMainWhichSetsThePushAlias() {
        Log2.listener = object : Log2.LogListener {
            override fun i(tag: String?, msg: String?) {
                // A null message becomes an empty string and is stored as a one-element list.
                if (tag == PushReceiver.TAG) pushLog.add(msg.orEmpty().split("||"))
            }
            override fun d(tag: String?, msg: String?) {}
            override fun w(tag: String?, msg: String?) {}
            override fun e(tag: String?, msg: String?) {}
            override fun v(tag: String?, msg: String?) {}
            override fun logThrowable(tag: String?, desc: String?, e: Throwable?) {}
        }
        FeedBackend.start()
        val me = FeedBackend.login("13900000002", "Bo")
        AppUtils.setBooleanPref(app, "app_policy_agree", true)
        AppUtils.putStringPref(app, UserManager.USER_ID_KEY, me.uid)
        AppUtils.putStringPref(app, UserManager.USER_LOGIN_INFO_KEY + me.uid,
            JsonUtil.toJson(LoginBean(me.session, me.imToken, me.uid, true, null, "Bo")))
        AppUtils.putStringPref(app, UserManager.USER_INFO_KEY + me.uid, "{}")
        RequestHeaders.sessionId = me.session
        UserManager.userManager = null // read the stored session as a new process does
        (app as XApplication).initNetwork() // as onCreate does once the policy is agreed
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        Robolectric.buildActivity(LoginActivity::class.java).setup()
        FeedBackend.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        // Removes the intent from the queue so it can be used to build MainActivity.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup()
        // Waits until an alias set with this user's uid appears in the log.
        FeedBackend.idleUntil { sent(PhotonPushManager.COMMAND_SET_ALIAS, me.uid) }

        runBlocking { logout() }
        // Logout must unset the same alias that MainActivity set.
        FeedBackend.idleUntil { sent(PhotonPushManager.COMMAND_UNSET_ALIAS, me.uid) }
        main.pause().stop().destroy()
    }
}
