/*
 * Follows user journeys that start on MainActivity, opened by route with a chosen opentype and
 * awaited until a given tab fragment is visible. start clears the start config, rebinds ARouter to
 * this test's Application and calls FeedBackend.startWithCamera. stop tears down the opened
 * controllers newest first, then logs IM out and stops the backend. Activities started along the
 * way (recorder, editor, emoji camera) are built from the Intents Robolectric recorded and added
 * to opened, so they are torn down too. Outcomes are checked by querying backend routes as the
 * user, not only through views.
 */
package com.talvetra.biz.pop

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedBackend
import app.popup.album.PhotoPickerTest
import app.feed.FeedFragment
import app.feed.home.FeedViewModel
import app.im.ImAuthHelper
import app.media.news.recorder.NewsRecorderFragment
import app.storage.KvStore
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.talvetra.biz.pop.media.cylatia.CylaTiaActivity
import com.talvetra.biz.pop.media.news.NewsRecorderActivity
import com.talvetra.biz.pop.media.news.edit.NewsEditActivity
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import java.io.File
import java.time.Duration

/** Jobs a user reaches from the main screen (opened by its route, signed in, against the backend stand-in). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp") // a phone's shape: the shot is cut to 3:4 below the top bar
class MainScreenPathsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds controllers of any activity type; stop walks the list reversed, so editors and
     * recorders are destroyed before the main screen that started them.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** The gallery holds one photo, album.jpg in the cache directory. */
    @Before
    fun start() {
        FeedViewModel.startConfigCache = null // a new process has no start config yet
        // ARouter keeps the Application of the first test run in this JVM: point it at this test's.
        ARouter.openDebug()
        ARouter.getInstance().destroy()
        ARouter.init(app)
        FeedBackend.startWithCamera()
    }

    @After
    fun stop() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        ImAuthHelper.logout2()
        FeedBackend.stop()
    }

    /** The main screen for the signed-in user, by its route; answers once the tab T shows. */
    private inline fun <reified T> openMain(opentype: Int = 0): MainActivity {
        // opentype is always set here and defaults to 0.
        ARouter.getInstance().build("/app/main").withInt("opentype", opentype).navigation(app)
        FeedBackend.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        opened.add(main)
        // Returns only after a fragment of type T is added and not hidden.
        FeedBackend.idleUntil { main.get().supportFragmentManager.fragments.any { it is T && it.isAdded && !it.isHidden } }
        return main.get()
    }

    private fun RecyclerView.row(position: Int): View {
        // measure(0, 0) passes UNSPECIFIED specs, and the 20000 px tall layout binds rows far down
        // the list; the !! fails if the position still has no holder.
        measure(0, 0)
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun twoPhotosGoToTheOneFromHisEntryOnTheMessagesTab() {
        val me = FeedBackend.login("13800000001", "me")
        val him = FeedBackend.login("13800000002", "him")
        FeedBackend.post(him, "/popfeed/user/relation/applyFriend", "remoteUid" to me.uid) // his entry: his application
        FeedBackend.signIn(me)
        val main = openMain<FeedFragment>()
        main.findViewById<View>(R.id.tab_msg).performClick()
        // Advances the main looper 500 ms after the tab switch so delayed work on the messages tab
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val entries = main.findViewById<RecyclerView>(R.id.list_view)
        // The list must hold exactly one entry, his friend application.
        FeedBackend.idleUntil { entries.adapter?.itemCount == 1 }

        entries.row(0).findViewById<View>(R.id.friend_upload).performClick()
        // friend_upload starts the recorder; the activity is built from the Intent that tap
        // recorded.
        val recorder = Robolectric.buildActivity(NewsRecorderActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        opened.add(recorder)
        // Two shutter taps, each followed by idling, make two pictures, which the feed must later
        // list.
        repeat(2) {
            recorder.get().findViewById<View>(R.id.iv_take_photo).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        recorder.get().findViewById<View>(R.id.iv_done).performClick()
        val editor = Robolectric.buildActivity(NewsEditActivity::class.java, shadowOf(recorder.get()).nextStartedActivity).setup()
        opened.add(editor)
        // The editor opened from his entry carries his name in the title and shows the send
        // button.
        assertEquals("贴给him", editor.get().binding.tvTitle.text.toString())
        assertTrue(editor.get().binding.ivSend.isShown)
        editor.get().binding.ivSend.performClick()
        // The editor finishes once the send is answered, so its finishing marks the upload as
        // done.
        FeedBackend.idleUntil { editor.get().isFinishing }

        // The newest home-feed item, read as me, must hold both pictures.
        val feed = FeedBackend.post(me, "/popfeed/user/feed/queryHomeFeedList", "index" to "0", "limit" to "20")
            .getAsJsonObject("data").getAsJsonArray("data")[0].asJsonObject
        assertEquals(2, feed.getAsJsonArray("pictureList").size())
        // only a recipient can let a photo through
        assertEquals(200, FeedBackend.post(him, "/popfeed/user/feed/handPassFeed", "feedId" to feed["feedId"].asString,
            "shareStatus" to "1")["ec"].asInt)
    }

    @Test
    fun firstFeedTabTapFromTheShootTabShowsTheFeed() {
        // The third seeded value is the friend's feed id; opentype 0 opens on the shoot tab here.
        val (_, _, feedId) = FeedBackend.seedFriendFeed()
        val main = openMain<NewsRecorderFragment>()

        main.findViewById<View>(R.id.tab_feed).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // single() fails if the feed fragment is missing or was added more than once after the
        // switch.
        val feed = main.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().single()
        FeedBackend.idleUntil { feed.mAdapter.data.any { it is FeedItemBean && it.feedId == feedId } }
    }

    /** The feed tab's card of the friend's photo (opened on the main screen's feed tab). */
    private fun feedCard(main: MainActivity): View {
        val feed = main.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().single()
        // The adapter holds other items too (the guide card sits at position 0), so the card's
        // position is found by type.
        FeedBackend.idleUntil { feed.mAdapter.data.any { it is FeedItemBean } }
        return feed.requireView().findViewById<RecyclerView>(R.id.recycler_view).row(feed.mAdapter.data.indexOfFirst { it is FeedItemBean })
    }

    @Test
    fun anEmojiPhotoAndAnEmojiDeletionFromAFeedCard() {
        val (me, _, _) = FeedBackend.seedFriendFeed()
        // A guid from the auth route is saved as a history emoji at position 2, so the emoji bar
        // starts with exactly one item.
        val guid = FeedBackend.post(me, "/popfeed/user/auth/getGuid").getAsJsonObject("data")["guidId"].asString
        FeedBackend.post(me, "/popfeed/user/comment/addUserHistoryEmoji", "guid" to guid, "position" to "2")
        val emojis = { FeedBackend.post(me, "/popfeed/user/comment/queryUserHistoryEmojiList").getAsJsonArray("data") }
        val card = feedCard(openMain<FeedFragment>(2))
        card.findViewById<View>(R.id.face_comment).performClick()
        val bar = card.findViewById<RecyclerView>(R.id.emoji_recycler_view)
        FeedBackend.idleUntil { bar.adapter!!.itemCount == 1 }

        // an emoji photo taken in the history emoji's place
        bar.row(0).findViewById<View>(R.id.emoji_old).performClick()
        val camera = Robolectric.buildActivity(CylaTiaActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        opened.add(camera)
        Thread.sleep(850) // past the double-tap guard
        camera.get().findViewById<View>(R.id.iv_cyla_take_photo).performClick()
        // pendingText is filled once the photo is taken; after confirm, the backend's history list
        // must hold an entry whose newPicture equals it.
        FeedBackend.idleUntil { camera.get().pendingText.isNotEmpty() }
        Thread.sleep(850)
        camera.get().findViewById<View>(R.id.tv_cyla_confirm).performClick()
        FeedBackend.idleUntil { emojis().any { it.asJsonObject["newPicture"].asString == camera.get().pendingText } }

        // The bar now holds two items; row 0 carries the emoji_new view that the long press
        // targets.
        FeedBackend.idleUntil { bar.adapter!!.itemCount == 2 }
        val first = bar.row(0)
        // The long press reveals the delete control; deleting must bring the backend list back to
        // one entry.
        first.findViewById<View>(R.id.emoji_new).performLongClick()
        first.findViewById<View>(R.id.delete_emoji).performClick()
        FeedBackend.idleUntil { emojis().size() == 1 }
    }

    @Test
    fun theFeedsGuideCardPlaysTheGuideVideo() {
        val (me, _, _) = FeedBackend.seedFriendFeed()
        val main = openMain<FeedFragment>(2)
        val feed = main.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().single()
        FeedBackend.idleUntil { feed.mAdapter.data.isNotEmpty() }

        // Row 0 is the guide card; tapping it starts an activity whose videoUri extra must equal
        // the guideDTO videoUrl from the start config route.
        feed.requireView().findViewById<RecyclerView>(R.id.recycler_view).row(0).performClick()

        val video = FeedBackend.post(me, "/popfeed/user/profile/startConfig").getAsJsonObject("data")
            .getAsJsonObject("guideDTO")["videoUrl"].asString
        assertEquals(video, shadowOf(main).nextStartedActivity.getStringExtra("videoUri"))
    }

    @Test
    fun aPhotoFromTheQuickAlbumStripOpensTheEditorWithIt() {
        val photo = File(app.cacheDir, "album.jpg")
        // Writes a real 40 by 30 JPEG, unlike the few bytes PhotoPickerTest writes.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.JPEG, 90, photo.outputStream())
        PhotoPickerTest.photos = listOf(photo.path)
        // The same provider as PhotoPickerTest, with photos set just before, so the strip lists
        // exactly this file.
        Robolectric.setupContentProvider(PhotoPickerTest.MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        FeedBackend.signInWithFriend()
        val main = openMain<NewsRecorderFragment>()
        val strip = main.findViewById<RecyclerView>(R.id.rv_quick_album_select)
        FeedBackend.idleUntil { strip.adapter?.itemCount == 1 }

        strip.row(0).performClick()

        val editor = Robolectric.buildActivity(NewsEditActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        opened.add(editor)
        // The editor must stay open and hold exactly the picked photo in its image files.
        assertFalse(editor.get().isFinishing)
        assertEquals(listOf(photo), editor.get().viewModel.imageFiles)
    }

    @Test
    fun friendApplicationsCountOnTheAppIconBadge() {
        ShadowBuild.setManufacturer("vivo") // a launcher that takes the count by broadcast
        // Both unread counters are zeroed so the first badge broadcast reports 0.
        KvStore.getInstance().putValueSafely("friend_apply_unread", 0)
        KvStore.getInstance().putValueSafely("interactivie_notification_unread", 0)
        val me = FeedBackend.login("13800000001", "me")
        FeedBackend.signIn(me)
        openMain<FeedFragment>()
        // The count from the last broadcast with the badge action: -1 if it has no count extra,
        // null if none was sent.
        fun badge() = shadowOf(app).broadcastIntents
            .lastOrNull { it.action == "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM" }?.getIntExtra("notificationNum", -1)
        assertEquals(0, badge())

        // Two new users each apply to me; the badge must then reach 2.
        listOf("13800000002", "13800000003").forEach {
            FeedBackend.post(FeedBackend.login(it, "applicant"), "/popfeed/user/relation/applyFriend", "remoteUid" to me.uid)
        }
        FeedBackend.idleUntil { badge() == 2 }
    }
}
