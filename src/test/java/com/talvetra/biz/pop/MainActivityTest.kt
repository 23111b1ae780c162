/*
 * Opens MainActivity through ARouter's /app/main route for users signed in against FeedBackend,
 * and checks which tab, dialog or backend effect follows. start clears the cached start config and
 * starts the backend. stop pauses, stops and destroys each opened activity, logs IM out and stops
 * the backend. openMain navigates, waits for Robolectric to record the started Intent and builds
 * the activity from it; shown reports whether a fragment of a type is added and visible. The
 * invite tests put an "I-" code on the clipboard before the screen opens. The offline-friends test
 * also advances the main looper's clock so that timed waits run out.
 */
package com.talvetra.biz.pop

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.ClipData
import android.content.ClipboardManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.config.AppSettings
import app.feed.FeedBackend
import app.feed.FeedFragment
import app.feed.MessageFragment
import app.feed.home.FeedViewModel
import app.friend.offline.dialog.InviteDialog
import app.friend.offline.dialog.InviteDialog2
import app.friend.offline.dialog.OfflineSingleDialog
import app.im.ImAuthHelper
import app.media.news.recorder.NewsRecorderFragment
import app.storage.KvStore
import backend.Backend
import camera.edit.CameraRecorder
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.media.news.invite.NewsInviteActivity
import com.talvetra.biz.pop.widget.SmallAppWidget
import com.talvetra.biz.pop.widget.WidgetService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The main screen, opened by its route for a signed-in user, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller built by openMain, so stop can take each through pause, stop and destroy
     * and none outlives its test.
     */
    private val opened = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun start() {
        FeedViewModel.startConfigCache = null // a new process has no start config yet
        FeedBackend.start()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun stop() {
        opened.forEach { it.pause().stop().destroy() }
        ImAuthHelper.logout2()
        FeedBackend.stop()
    }

    /** Signs [phone] in as the login screen does: the answer goes to UserManager. */
    private fun signIn(phone: String): FeedBackend.User {
        // The same two requests the login screen makes: ask for a code, then log in with the code
        // the backend store recorded for that phone.
        FeedBackend.post(null, "/mdp/user/login/sendVerifyCode", "identifier" to phone)
        val data = FeedBackend.post(null, "/popfeed/user/login", "identifier" to phone,
            "code" to Backend.store().smsCode(phone)).getAsJsonObject("data")
        // The session is built from the login answer's uid, sessionId and imToken, and signIn
        // makes it the current user for later requests.
        val user = FeedBackend.User(data["uid"].asString, data["sessionId"].asString, data["imToken"].asString)
        FeedBackend.signIn(user)
        return user
    }

    /**
     * Unlike FeedBackend.idleUntil, this moves the main looper's clock 200 ms per pass so delayed
     * posts come due; 50 passes give 10 s of looper time before the final check throws "timed
     * out".
     */
    private fun runWithClockUntil(done: () -> Boolean) {
        for (i in 0 until 50) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        check(done()) { "timed out" }
    }

    private fun openMain(opentype: Int? = null): MainActivity {
        val postcard = ARouter.getInstance().build("/app/main")
        // opentype is set only when given, so openMain() leaves the tab to the start config.
        opentype?.let { postcard.withInt("opentype", it) }
        postcard.navigation(app)
        // navigation only records the start; idleUntil waits until the application shadow holds a
        // started Intent, and nextStartedActivity then consumes it.
        FeedBackend.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        opened.add(controller)
        return controller.get()
    }

    /**
     * A fragment counts only if it is added and not hidden, so a hidden tab fragment still in the
     * manager does not count.
     */
    private inline fun <reified T> MainActivity.shown() =
        supportFragmentManager.fragments.any { it is T && it.isAdded && !it.isHidden }

    /**
     * relationType 1 query, returned as raw JSON text so tests can simply check that it contains a
     * uid.
     */
    private fun friendsOf(user: FeedBackend.User) =
        FeedBackend.post(user, "/popfeed/user/relation/queryPageUserRelation", "relationType" to "1").toString()

    /** Me and a friend: the start config's default page is then the shoot tab. */
    private fun signInWithAFriend(): Pair<FeedBackend.User, FeedBackend.User> {
        // Both users are created through login before the friendship; me is then signed in again
        // through signIn, so the session comes from the login route.
        val friend = FeedBackend.login("13800000003", "friend")
        FeedBackend.befriend(friend, FeedBackend.login("13800000001", "me"))
        return signIn("13800000001") to friend
    }

    @Test
    fun opentypeOpensItsTabOverTheStartConfig() {
        signInWithAFriend()

        // opentype 2 opens the feed tab even though the start config's defaultPage is 0, which the
        // next assertion shows was still loaded.
        val main = openMain(2)
        FeedBackend.idleUntil { main.shown<FeedFragment>() }
        assertEquals(0, FeedViewModel.startConfigCache!!.defaultPage)
        assertFalse(main.shown<NewsRecorderFragment>())
    }

    @Test
    fun aNewIntentOpensItsTabOnTheRunningMainScreen() {
        signInWithAFriend()
        val main = openMain(2)
        FeedBackend.idleUntil { main.shown<FeedFragment>() }

        // newIntent delivers the Intent to the activity already running on this controller;
        // showNotification "1" must bring the messages tab forward.
        opened.last().newIntent(Intent(app, MainActivity::class.java).putExtra("showNotification", "1"))
        FeedBackend.idleUntil { main.shown<MessageFragment>() }
    }

    @Test
    fun startConfigIsCachedAndPicksTheFirstTab() {
        // With no friend, the loaded start config has defaultPage 1 and the feed tab shows.
        FeedBackend.login("13800000001", "me")
        signIn("13800000001")

        val main = openMain()
        FeedBackend.idleUntil { main.shown<FeedFragment>() }
        assertEquals(1, FeedViewModel.startConfigCache!!.defaultPage)
        // The start config is also stored in KvStore as JSON under startConfigKey; decoding it
        // with the cached object's class must give the same default page.
        val stored = KvStore.getInstance().getString(AppSettings.startConfigKey, "")
        assertEquals(1, Gson().fromJson(stored, FeedViewModel.startConfigCache!!::class.java).defaultPage)
        assertFalse(main.shown<NewsRecorderFragment>())
    }

    @Test
    fun clipboardInviteCodeJoinsTheInvite() {
        val inviter = FeedBackend.login("13800000002", "inviter")
        // The inviter gets a code from the backend; the test places it on the clipboard as
        // "I-<code>" before the main screen opens.
        val code = FeedBackend.post(inviter, "/popfeed/user/invite/feedInvite", "inviteType" to "2", "inviteWay" to "2")
            .getAsJsonObject("data")["inviteCode"].asString
        val me = signInWithAFriend().first
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "I-$code"))

        val main = openMain(3)
        // Waits for the dialog tag, then checks that the friendship exists on the backend, what
        // the dialog says, and that the clipboard was emptied.
        FeedBackend.idleUntil { main.supportFragmentManager.findFragmentByTag("InviteDialog") != null }
        assertTrue(friendsOf(me).contains(inviter.uid))
        val dialog = main.supportFragmentManager.findFragmentByTag("InviteDialog") as InviteDialog
        assertEquals("恭喜！你和invite...成功添加为好友", dialog.requireView().findViewById<TextView>(R.id.tv_invite_info).text.toString())
        assertEquals("", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // opentype 3 opened the shoot tab; tapped again, it moves the camera to the next mode
        assertTrue(main.shown<NewsRecorderFragment>())
        main.findViewById<View>(R.id.tab_shoot).performClick()
        val shoot = main.supportFragmentManager.fragments.first { it is NewsRecorderFragment } as NewsRecorderFragment
        assertEquals(2, (shoot.controller() as CameraRecorder).mode)
    }

    @Test
    fun inviteLinkCopiedOnTheInvitePageJoinsThroughTheClipboard() {
        val inviter = FeedBackend.login("13800000002", "inviter")
        FeedBackend.signIn(inviter)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy button puts a link containing ?inviteCode= on the clipboard once its request
        // answers, so the test polls the clipboard.
        Robolectric.buildActivity(NewsInviteActivity::class.java).setup().get().findViewById<View>(R.id.tv_share_copy).performClick()
        FeedBackend.idleUntil { clipboard.primaryClip?.getItemAt(0)?.text?.contains("?inviteCode=") == true }
        // the link's code reaches the invitee's clipboard as "I-<code>" (the web page's step)
        val code = clipboard.primaryClip!!.getItemAt(0).text.toString().substringAfter("?inviteCode=")
        val me = signInWithAFriend().first
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "I-$code"))

        val main = openMain(3)
        FeedBackend.idleUntil { main.supportFragmentManager.findFragmentByTag("InviteDialog") != null }
        assertTrue(friendsOf(me).contains(inviter.uid))
        // a one-to-one invite (type 1): the friend-request notice
        assertTrue(main.supportFragmentManager.findFragmentByTag("InviteDialog") is InviteDialog2)
    }

    @Test
    fun friendsWhoJoinedWhileAwayPopUpAndGetDinged() {
        val friend = signInWithAFriend().second
        // Drains the friend's pending messages so the later check sees only what this test sends.
        Backend.store().takeMessages(friend.uid)

        val main = openMain(3)
        // Waits for the offline-friends answer before running the clock that lets the flow move
        // past the invite step.
        FeedBackend.idleUntil { MainActivity.getMainViewModelOf(main).offlineFriendsResult.value != null }
        // No invite in the clipboard: the flow waits for one, then goes on to the offline friends.
        runWithClockUntil { main.supportFragmentManager.findFragmentByTag("queryFriendsDuringOffline") != null }
        val dialog = main.supportFragmentManager.findFragmentByTag("queryFriendsDuringOffline") as OfflineSingleDialog
        assertEquals("friend", dialog.binding.ivUserName1.text.toString())

        // Continue sends the ding; the test waits for dingResult, then looks in the friend's queue
        // for a message whose arg1 is 1007.
        dialog.binding.tvContinue.performClick()
        FeedBackend.idleUntil { MainActivity.getMainViewModelOf(main).dingResult.value != null }
        assertTrue(Backend.store().takeMessages(friend.uid).any { it.body["arg1"] == 1007 })
    }

    @Test
    fun widgetShowsTheLatestFriendPhotoAndOpensTheMainScreen() {
        // seedFriendFeed returns three values; only the signed-in user is needed here.
        val (me, _, _) = FeedBackend.seedFriendFeed()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Creating the widget runs its provider, which starts WidgetService; the test takes that
        // Intent and runs the service itself with start id 1.
        val id = widgets.createWidget(SmallAppWidget::class.java, R.layout.new_app_widget)

        val started = shadowOf(app).nextStartedService
        assertEquals(WidgetService::class.java.name, started.component!!.className)
        Robolectric.buildService(WidgetService::class.java, started).create().startCommand(0, 1)
        FeedBackend.idleUntil { widgets.getViewFor(id).findViewById<TextView>(R.id.widget_name).text.toString() == "friend" }

        // FLAG_NO_CREATE only finds a PendingIntent the widget already made for MainActivity; its
        // saved Intent's opentype must equal the feedComponentType the backend reports for the
        // cover feed.
        val tap = PendingIntent.getActivity(app, 0, Intent(app, MainActivity::class.java), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
        val type = FeedBackend.post(me, "/popfeed/user/widgets/queryWidgetsCoverFeed").getAsJsonObject("data")["feedComponentType"].asInt
        assertEquals(type, shadowOf(tap).savedIntent.getIntExtra("opentype", -1))
    }
}
