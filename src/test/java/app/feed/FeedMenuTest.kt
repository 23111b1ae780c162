/*
 * Drives feed screens against the local backend: the detail screen opened from a notification, the
 * emoji bar's long-press delete, the more menu's delete, copy link and share, sheets across an
 * activity recreate, and the list of users a photo went to. setUp re-inits ARouter for this test's
 * application, starts the backend and mounts external storage. feedCard and moreMenu host a
 * FeedFragment in a bare FragmentActivity, wait for its first FeedItemBean, lay the list out large
 * enough to bind it, and tap into the card. Several tests then judge success by querying the
 * backend directly, not by reading the UI.
 */
package app.feed

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.comment.dialog.CommentInputDialog
import app.dialog.ApplyFriendDialog
import com.alibaba.android.arouter.launcher.ARouter
import app.interactive.notify.adapter.InteractiveNotificationAdapter
import app.notification.viewmodel.InteractiveNotificationViewModel
import com.talvetra.biz.pop.R
import com.google.gson.Gson
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import com.talvetra.biz.pop.profile.feed.bean.RelationUserData
import com.talvetra.biz.pop.profile.feed.bean.UserRelationListBean
import com.talvetra.biz.pop.profile.mine.WorksInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The feed detail and what a feed card's taps open: the more menu and who the photo went to. */
@RunWith(RobolectricTestRunner::class)
class FeedMenuTest {
    /**
     * Used for ARouter init, permission grants and reading the activities the app starts.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // ARouter keeps the Application of the first test run in this JVM: point it at this test's.
        ARouter.openDebug()
        ARouter.getInstance().destroy()
        ARouter.init(app)
        FeedBackend.start()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED) // else the app saves under the host's /data
    }

    @After
    fun tearDown() = FeedBackend.stop()

    /** The home feed tab with its cards loaded; answers the card view of the first feed. */
    private fun feedCard(tab: FeedFragment, host: ActivityController<FragmentActivity> = Robolectric.buildActivity(FragmentActivity::class.java).setup()): View {
        // host defaults to a fresh bare FragmentActivity. sheetAfterARotation passes its own
        // controller so it can recreate that activity afterwards.
        val activity = host.get()
        // commitNow attaches the fragment synchronously, so its view and adapter exist before the
        // wait starts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        FeedBackend.idleUntil { tab.mAdapter.data.any { it is FeedItemBean } }
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0)
        // Laying the list out at 1080 by 20000 px makes it tall enough to bind the card's
        // position, so findViewHolderForAdapterPosition returns a holder rather than null.
        list.layout(0, 0, 1080, 20000)
        // The first FeedItemBean is searched for, because other item types, such as a guide card,
        // can lead the adapter's data.
        return list.findViewHolderForAdapterPosition(tab.mAdapter.data.indexOfFirst { it is FeedItemBean })!!.itemView
    }

    private fun homeFeeds(user: FeedBackend.User) = FeedBackend.post(user, "/popfeed/user/feed/queryHomeFeedList",
        "index" to "0", "limit" to "20").getAsJsonObject("data").getAsJsonArray("data")

    private fun moreMenu(tab: FeedFragment): FeedMoreOptionDialog {
        feedCard(tab).findViewById<View>(R.id.more_option).performClick()
        // The dialog is found by tag in the tab's child fragment manager. The wait ends only once
        // its view exists, so callers can call requireView() at once.
        FeedBackend.idleUntil { tab.childFragmentManager.findFragmentByTag("feedMoreOptionDialog")?.view != null }
        return tab.childFragmentManager.findFragmentByTag("feedMoreOptionDialog") as FeedMoreOptionDialog
    }

    @Test
    fun notificationOpensTheDetailOnTheSharedPhoto() {
        val (me, _, feedId) = FeedBackend.seedFriendFeed()

        // The notification adapter starts WorksInfoActivity through the app. Robolectric only
        // records the started intent, so the test peeks it and builds the activity from it.
        InteractiveNotificationAdapter(app, InteractiveNotificationViewModel()).openWorksInfo(feedId, "me", me.uid)
        FeedBackend.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val detail = Robolectric.buildActivity(WorksInfoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        FeedBackend.idleUntil { detail.mAdapter.data.isNotEmpty() }
        assertEquals(listOf(feedId), detail.mAdapter.data.map { (it as FeedItemBean).feedId })
        // The title is the nickname passed to openWorksInfo followed by a fixed suffix.
        assertEquals("me 的咔图", detail.findViewById<android.widget.TextView>(R.id.user_title).text.toString())
    }

    @Test
    fun longPressedHistoryEmojiIsDeletedFromTheDetail() {
        val (me, _, feedId) = FeedBackend.seedFriendFeed()
        val guid = FeedBackend.post(me, "/popfeed/user/auth/getGuid").getAsJsonObject("data").get("guidId").asString
        // The emoji is added directly through the backend at position 2, so the detail has one
        // history emoji to show.
        FeedBackend.post(me, "/popfeed/user/comment/addUserHistoryEmoji", "guid" to guid, "position" to "2")
        val emojis = { FeedBackend.post(me, "/popfeed/user/comment/queryUserHistoryEmojiList").getAsJsonArray("data") }
        InteractiveNotificationAdapter(app, InteractiveNotificationViewModel()).openWorksInfo(feedId, "me", me.uid)
        FeedBackend.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val detail = Robolectric.buildActivity(WorksInfoActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        FeedBackend.idleUntil { detail.mAdapter.data.isNotEmpty() }
        val list = detail.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20000)
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView

        card.findViewById<View>(R.id.face_comment).performClick()
        val bar = card.findViewById<RecyclerView>(R.id.emoji_recycler_view)
        // The emoji bar fills after the face_comment tap; exactly one item is expected, the emoji
        // seeded above.
        FeedBackend.idleUntil { bar.adapter!!.itemCount == 1 }
        bar.measure(0, 0)
        // The bar is laid out by hand, like the list, so position 0 has a bound holder.
        bar.layout(0, 0, 1080, 400)
        val emoji = bar.findViewHolderForAdapterPosition(0)!!.itemView
        // A long press shows the delete badge, which is asserted visible before it is tapped.
        emoji.findViewById<View>(R.id.emoji_new).performLongClick()
        assertEquals(View.VISIBLE, emoji.findViewById<View>(R.id.delete_emoji).visibility)
        emoji.findViewById<View>(R.id.delete_emoji).performClick()

        // Success is judged only by the backend's history list becoming empty; the detail's UI is
        // not checked.
        FeedBackend.idleUntil { emojis().size() == 0 }
    }

    @Test
    fun deleteInTheMoreMenuRemovesTheSharedPhotoFromMyFeed() {
        val (me, _, _) = FeedBackend.seedFriendFeed()
        val tab = FeedFragment()
        val menu = moreMenu(tab)
        // The report entry is expected hidden in this menu.
        assertEquals(View.GONE, menu.requireView().findViewById<View>(R.id.report_tv).visibility)

        menu.requireView().findViewById<View>(R.id.delete_tv).performClick()

        // First the tab's adapter must lose every FeedItemBean, then the backend is asked whether
        // my home feed is empty as well.
        FeedBackend.idleUntil { tab.mAdapter.data.none { it is FeedItemBean } }
        assertEquals(0, homeFeeds(me).size())
    }

    @Test
    fun copyLinkPutsTheFeedLinkWithAnInviteCodeOnTheClipboard() {
        val (_, _, feedId) = FeedBackend.seedFriendFeed()
        val menu = moreMenu(FeedFragment())

        menu.requireView().findViewById<View>(R.id.copy_tv).performClick()

        val clipboard = menu.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        FeedBackend.idleUntil { clipboard.primaryClip != null }
        val link = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // The link must carry this feed id with feedType=3 and end in an all-digit inviteCode. The
        // link itself is passed as the failure message.
        assertTrue(link, link.contains("?feedId=$feedId&feedType=3&") && Regex("&inviteCode=\\d+$").containsMatchIn(link))
    }

    @Test
    fun shareButtonGetsAnInviteCodeThenSharesTheCard() {
        FeedBackend.seedFriendFeed()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val menu = moreMenu(FeedFragment())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the fast-click guard

        menu.requireView().findViewById<View>(R.id.share_more).performClick()

        // the invite link's QR goes on the card, 200 ms later the card is shared: no QQ on this device
        FeedBackend.idleUntil {
            // Each check advances the main looper clock by 250 ms, past the 200 ms delay before
            // sharing. It stops once the latest toast shows the expected no-client text.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            ShadowToast.getTextOfLatestToast() == "未检测到客户端"
        }
        // A drawable on left_iv shows the QR was placed on the card before the share was
        // attempted.
        assertTrue(menu.requireView().findViewById<ImageView>(R.id.left_iv).drawable != null)
    }

    /** Opens the card's sheet under [tag] (and what [then] opens in it), turns the screen, and answers the restored sheet. */
    private fun sheetAfterARotation(button: Int, tag: String, then: (Fragment) -> Unit = {}): Fragment? {
        // Each call seeds its own users and feed, so a test can use this helper with nothing else
        // set up.
        FeedBackend.seedFriendFeed()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val tab = FeedFragment()
        // button is a view id inside the card, and tag is the fragment tag under which the tab
        // adds the sheet that button opens.
        feedCard(tab, host).findViewById<View>(button).performClick()
        FeedBackend.idleUntil { tab.childFragmentManager.findFragmentByTag(tag)?.view != null }
        then(tab.childFragmentManager.findFragmentByTag(tag)!!)

        // recreate() destroys and rebuilds the activity as a rotation does. Fragments come back
        // from saved state, so the FeedFragment is looked up again rather than reusing tab.
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val restored = host.get().supportFragmentManager.fragments.filterIsInstance<FeedFragment>().single()
        // A null answer means the restored tab holds no fragment under the tag, so the sheet was
        // dismissed rather than restored.
        return restored.childFragmentManager.findFragmentByTag(tag)
    }

    @Test
    fun theMoreMenuOpenAcrossARotationClosesInsteadOfCrashing() {
        assertNull(sheetAfterARotation(R.id.more_option, "feedMoreOptionDialog"))
    }

    @Test
    fun theCommentSheetAndItsInputOpenAcrossARotationCloseInsteadOfCrashing() {
        assertNull(sheetAfterARotation(R.id.comment, "CommentDialog") { sheet ->
            sheet.requireView().findViewById<View>(R.id.comment_edit).performClick()
            // The input dialog is a child of the sheet, so the recreate has to cope with two
            // nested dialogs.
            FeedBackend.idleUntil { sheet.childFragmentManager.fragments.any { it is CommentInputDialog } }
        })
    }

    @Test
    fun whoGotThePhotoListsTheOtherFriendAndAddFriendAsksThem() {
        // The friend befriends both me and other, while me and other stay strangers. That leaves
        // exactly one row with an add button: other.
        val me = FeedBackend.login("13800000001", "me")
        val friend = FeedBackend.login("13800000002", "friend")
        val other = FeedBackend.login("13800000003", "other")
        FeedBackend.befriend(friend, me)
        FeedBackend.befriend(friend, other)
        // the friend's photo goes to me and to the other friend; both let it through
        FeedBackend.post(friend, "/popfeed/user/feed/uploadFeedToFriendList", "pictureList[]" to "[\"${app.getString(R.string.HOST_NAME)}p.jpg\"]",
            "shareUidList[]" to "[\"${me.uid}\",\"${other.uid}\"]")
        // The friend's own home feed gives the new feed's id, as shareFeed does.
        val feedId = homeFeeds(friend)[0].asJsonObject.get("feedId").asString
        // Both recipients pass the feed, so it shows in my tab and the other friend is listed as a
        // recipient.
        listOf(me, other).forEach { FeedBackend.post(it, "/popfeed/user/feed/handPassFeed", "feedId" to feedId, "shareStatus" to "1") }
        FeedBackend.signIn(me)
        val tab = FeedFragment()

        feedCard(tab).findViewById<View>(R.id.relation_user).performClick()
        FeedBackend.idleUntil { tab.childFragmentManager.findFragmentByTag("feedUsersDialog")?.view != null }
        val users = tab.childFragmentManager.findFragmentByTag("feedUsersDialog") as FeedUsersDialog
        val list = users.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // single() requires exactly one visible add button among all rows, so any extra offer
        // fails the test.
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<View>(R.id.add_friend_tv).visibility == View.VISIBLE }
        row.findViewById<View>(R.id.add_friend_tv).performClick()
        // Runs the transaction that the click queued, so the ApplyFriendDialog exists before it is
        // looked up.
        users.childFragmentManager.executePendingTransactions()
        users.childFragmentManager.fragments.filterIsInstance<ApplyFriendDialog>().single()
            .requireView().findViewById<View>(R.id.right_button).performClick()

        // The request is judged from other's relation list with relationType 2. The backend call
        // repeats until my uid appears or idleUntil times out.
        FeedBackend.idleUntil {
            FeedBackend.post(other, "/popfeed/user/relation/queryPageUserRelation", "index" to "0", "limit" to "20",
                "relationType" to "2").toString().contains(me.uid)
        }
    }

    @Test
    fun aDeletedAccountWhoGotThePhotoKeepsItsLabelAndHasNoAddButton() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A user parsed from JSON with state 2 and an empty relation object. The row is built from
        // these fields alone, with no backend involved.
        val gone = Gson().fromJson("""{"avatar":"","nickname":"gone","userId":"9","state":2,"userRelationDTO":{}}""", RelationUserData::class.java)
        val users = FeedUsersDialog()
        users.showWithRelation(activity.supportFragmentManager, "users", UserRelationListBean(listOf(gone), "1", 0L, "f"))
        // Idling runs the dialog's show transaction so requireView() succeeds.
        shadowOf(Looper.getMainLooper()).idle()
        val list = users.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.GONE, row.findViewById<View>(R.id.add_friend_tv).visibility)
        // The label shows a fixed text for this user instead of a relation, and the add button
        // stays gone.
        assertEquals("已注销", row.findViewById<TextView>(R.id.friend_tv).text.toString())
    }
}
