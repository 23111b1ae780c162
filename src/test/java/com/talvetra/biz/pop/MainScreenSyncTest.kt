package com.talvetra.biz.pop

import android.Manifest
import android.widget.TextView
import app.feed.FeedBackend
import app.im.ImAuthHelper
import app.storage.KvStore
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** What the main screen keeps in step with the backend stand-in and the IM: the messages badge, the theme setting. */
@RunWith(RobolectricTestRunner::class)
class MainScreenSyncTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun start() {
        FeedBackend.start()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun stop() {
        main.pause().stop().destroy()
        ImAuthHelper.logout2()
        FeedBackend.stop()
    }

    /** [me] signed in (with the IM), the main screen opened on its feed tab by its route. */
    private fun openMain(me: FeedBackend.User): MainActivity {
        FeedBackend.signIn(me)
        // Navigating by route only queues the start intent on the shadow application; the activity
        // is built from that queued intent below, so extras such as opentype reach it as the app
        // sent them.
        ARouter.getInstance().build("/app/main").withInt("opentype", 2).navigation(app)
        FeedBackend.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        return main.get()
    }

    @Test
    fun aDingRaisesTheMessagesTabBadge() {
        // With the stored unread count at 0, the badge after the single ding is expected to read
        // exactly "1".
        KvStore.getInstance().putValueSafely("interactivie_notification_unread", 0) // a new install
        val friend = FeedBackend.login("13800000002", "friend")
        val me = FeedBackend.login("13800000001", "me")
        FeedBackend.befriend(friend, me)

        val badge = openMain(me).findViewById<TextView>(R.id.unread_tv)
        FeedBackend.post(friend, "/popfeed/user/profile/dingOthers", "remoteUidList[]" to "[\"${me.uid}\"]")
        FeedBackend.idleUntil { badge.isShown }
        assertEquals("1", badge.text.toString())
    }

    @Test
    fun darkModeGoesToTheServerSettings() {
        val me = FeedBackend.login("13800000001", "me")
        fun totalNotice() = FeedBackend.post(me, "/popfeed/user/profile/queryUserSettings")
            .getAsJsonObject("data").getAsJsonObject("userSettingsDTO")["totalNotice"].asInt

        openMain(me)
        // Waiting for 0 first sets the light-mode baseline, so the later wait for 1 tests the
        // switch and not the starting state.
        FeedBackend.idleUntil { totalNotice() == 0 }
        RuntimeEnvironment.setQualifiers("+night")
        // The pause and resume cycle comes after the qualifier change, and the test then waits for
        // the server's totalNotice to become 1.
        main.pause().resume()
        FeedBackend.idleUntil { totalNotice() == 1 }
    }
}
