package com.talvetra.biz.pop

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.NormalPopDialog
import app.dialog.TakePhotoGuideDialog
import app.feed.FeedBackend
import app.feed.FeedFragment
import com.talvetra.biz.pop.media.news.share.NewsShareTest
import app.feed.home.FeedViewModel
import app.friend.adapter.FriendListAdapter
import app.friend.adapter.RecommendAdapter2
import app.friend.recommend.FriendListFragment
import app.im.ImAuthHelper
import app.util3.lastClickTime
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.liulishuo.okdownload.OkDownloadProvider
import com.talvetra.biz.pop.friend.AddFriendNewActivity
import com.talvetra.biz.pop.media.cylatia.CylaTiaActivity
import com.talvetra.biz.pop.profile.mine.WorksInfoActivity
import com.talvetra.biz.pop.profile.settings.QQFeedBackActivity
import com.talvetra.biz.pop.profile.settings.SettingAboutUsActivity
import d.a.d.a.media.MediaRouter
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration
import app.interactive.notify.adapter.InteractiveNotificationAdapter
import app.notification.viewmodel.InteractiveNotificationViewModel

/** Jobs reached from /app/main for a signed-in user, with what the operators published on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PublishedValuesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds every MainActivity controller that openMain builds, so stop() can tear all of them
     * down.
     */
    private val opened = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun start() {
        // ARouter keeps the Application of the first test run in this JVM: point it at this test's.
        ARouter.openDebug()
        ARouter.getInstance().destroy()
        ARouter.init(app)
        // Clearing the static cache lets openMain wait for this test's start config instead of
        // returning at once on a value left by an earlier test.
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

    /** Opens /app/main by its route, as sign-in does, and waits for the start config. */
    private fun openMain(): MainActivity {
        ARouter.getInstance().build("/app/main").navigation(app)
        // The predicate skips any activity started before MainActivity that is still in the queue.
        val controller = Robolectric.buildActivity(MainActivity::class.java, started { it.component?.className == MainActivity::class.java.name }).setup()
        opened.add(controller)
        FeedBackend.idleUntil { FeedViewModel.startConfigCache != null }
        return controller.get()
    }

    /** The first activity started since the last look that [matches]. */
    private fun started(matches: (Intent) -> Boolean): Intent {
        // Each pass pops queued intents and drops those that fail matches; when the queue is
        // empty, the loop breaks and idleUntil advances the app before trying again. Intents
        // dropped here are gone for later calls.
        var found: Intent? = null
        FeedBackend.idleUntil {
            while (found == null) found = (shadowOf(app).nextStartedActivity ?: break).takeIf(matches)
            found != null
        }
        return found!!
    }

    @Test
    fun userWithNoFriendSeesTheTakePhotoGuideWithItsPictures() {
        // alone = true signs in a user with no friends, which the test expects to lead the shoot
        // tab to the take-photo guide.
        FeedBackend.signInWithFriend(alone = true)
        val main = openMain()

        main.findViewById<View>(R.id.tab_shoot).performClick()
        FeedBackend.idleUntil { main.supportFragmentManager.fragments.any { it is TakePhotoGuideDialog } }
        val guide = main.supportFragmentManager.fragments.first { it is TakePhotoGuideDialog }
        val list = guide.requireView().findViewById<RecyclerView>(R.id.list)
        // The condition needs both a rendered row and a loaded icon drawable, so it checks that
        // the pictures arrive and not just the list.
        FeedBackend.idleUntil { list.childCount > 0 && list.getChildAt(0).findViewById<ImageView>(R.id.icon).drawable != null }
    }

    @Test
    fun publishedUpgradeDownloadsInFullAndOpensTheInstaller() {
        // toByte wraps, so the content repeats every 256 bytes; a truncated download fails the
        // byte-by-byte comparison at the end.
        val apk = ByteArray(300_000) { it.toByte() }
        Backend.store().setUpgrade(apk)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // the device's part: the manifest's providers run at process start (Robolectric makes one only when asked for),
        // and the disk has room (Robolectric's StatFs reports none, so OkDownload's pre-allocation gives up on an empty file)
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        // Registers 1000 blocks for the total, free and available counts at the external files
        // directory, or at filesDir when that is null.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null) ?: app.filesDir, 1000, 1000, 1000)
        FeedBackend.signInWithFriend()
        val main = openMain()

        FeedBackend.idleUntil { main.supportFragmentManager.fragments.any { it is NormalPopDialog } }
        // The upgrade offer shows as a NormalPopDialog; clicking its confirm button starts the
        // download.
        main.supportFragmentManager.fragments.first { it is NormalPopDialog }.requireView().findViewById<View>(R.id.tv_pop_confirm).performClick()
        // Waits for an ACTION_VIEW intent and skips any other starts that were queued in the
        // meantime.
        val install = started { it.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", install.type)
        // Reads the file behind the installer intent's data URI through the content resolver and
        // compares it with the published bytes.
        assertArrayEquals(apk, app.contentResolver.openInputStream(install.data!!)!!.readBytes())
    }

    @Test
    fun aboutPageShowsThePublishedQqGroup() {
        Backend.store().setFeedbackQQ("123456789", "", "key")
        FeedBackend.signInWithFriend()
        openMain()

        val about = Robolectric.buildActivity(SettingAboutUsActivity::class.java).setup().get()
        about.findViewById<View>(R.id.fl_settings_help_qq).performClick()
        // started { true } takes the next started activity, whatever it is, and the test expects
        // it to be the one the help row launched.
        val group = Robolectric.buildActivity(QQFeedBackActivity::class.java, started { true }).setup().get()
        // The expected label is a fixed prefix followed by the published group number.
        assertEquals("\u7fa4ID\uff1a123456789", group.binding.qqId.text.toString())
    }

    @Test
    fun hubShowsAnUnsignedContactsInviteRow() {
        // Registers the test contacts provider under the system contacts authority so the app's
        // contacts query reaches it; the phone number checked below is expected to come from it.
        Robolectric.setupContentProvider(NewsShareTest.Contacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        FeedBackend.signInWithFriend()
        val main = openMain()

        // the shoot tab's buttons are set up once its before-photo check has answered
        FeedBackend.idleUntil { main.findViewById<View>(R.id.add_friend).hasOnClickListeners() }
        main.findViewById<View>(R.id.add_friend).performClick()
        val hub = Robolectric.buildActivity(AddFriendNewActivity::class.java, started { true }).setup().get()
        FeedBackend.idleUntil {
            // The list and its adapter are looked up again on each pass because the view may not
            // exist yet; the test waits for a row with type 0 and that phone number.
            val list = hub.findViewById<RecyclerView>(R.id.discover_friend_contact_recycler_view)
            (list?.adapter as RecommendAdapter2?)?.items?.any { it.type == 0 && it.phone == "13900000009" } == true
        }
    }

    @Test
    fun messagesTabFirstPageListsTheApplicants() {
        val me = FeedBackend.login("13800000001", "me")
        FeedBackend.befriend(FeedBackend.login("13800000002", "friend"), me)
        val applicant = FeedBackend.login("13800000003", "applicant")
        // The application is posted before me signs in, so it already exists when the messages tab
        // first loads.
        FeedBackend.post(applicant, "/popfeed/user/relation/applyFriend", "remoteUid" to me.uid)
        FeedBackend.signIn(me)
        val main = openMain()

        main.findViewById<View>(R.id.tab_msg).performClick()
        FeedBackend.idleUntil {
            // Searches the child fragments of every top-level fragment for the FriendListFragment;
            // the list equality requires the page to hold exactly the applicant and nobody else,
            // so the existing friend must not appear.
            val page = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<FriendListFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.list_view)
            (page?.adapter as FriendListAdapter?)?.friends?.map { it.userId } == listOf(applicant.uid)
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // the emoji camera cuts its shot from a phone-shaped preview
    fun emojiPhotoSentOnAFriendsPhotoEntersTheSendersEmojiHistoryOnce() {
        val (me, friend, feedId) = FeedBackend.seedFriendFeed()
        val main = openMain()
        main.findViewById<View>(R.id.tab_feed).performClick() // the feed tab stays alive behind the detail
        FeedBackend.idleUntil { main.supportFragmentManager.fragments.any { it is FeedFragment && it.isResumed } }
        // the messages tab's notification opens the detail on the photo, its emoji slot the emoji camera
        InteractiveNotificationAdapter(app, InteractiveNotificationViewModel()).openWorksInfo(feedId, "friend", friend.uid)
        // The filter picks the WorksInfoActivity intent out of anything else that was started.
        Robolectric.buildActivity(WorksInfoActivity::class.java, started { it.component?.className == WorksInfoActivity::class.java.name }).setup()
        MediaRouter.navigateCylaTia(feedId, friend.uid, position = "6")
        val camera = Robolectric.buildActivity(CylaTiaActivity::class.java, started { true }).setup().get()

        // Resetting the shared lastClickTime before each tap keeps the app's fast-click guard from
        // dropping a tap that comes soon after another.
        lastClickTime = 0L
        camera.findViewById<View>(R.id.iv_cyla_take_photo).performClick()
        // Waits until the camera has filled pendingText, which the history entry below must match.
        FeedBackend.idleUntil { camera.pendingText.isNotEmpty() }
        lastClickTime = 0L
        camera.findViewById<View>(R.id.tv_cyla_confirm).performClick()
        val history = { FeedBackend.post(me, "/popfeed/user/comment/queryUserHistoryEmojiList").getAsJsonArray("data") }
        FeedBackend.idleUntil { history().any { it.asJsonObject["newPicture"].asString == camera.pendingText } }
        // One more simulated second gives a second submission time to arrive, so the size check
        // really requires exactly one history entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, history().size())
        // The comment list is read as friend, and exactly one comment is expected on the feed.
        val comments = FeedBackend.post(friend, "/popfeed/user/comment/queryPageCommentList", "feedUidId" to feedId)
        assertEquals(1, comments.getAsJsonObject("data").getAsJsonArray("data").size())
    }
}
