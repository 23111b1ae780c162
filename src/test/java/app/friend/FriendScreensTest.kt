package app.friend

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.dialog.ApplyFriendDialog
import app.feed.FeedBackend
import app.feed.MessageFragment
import app.friend.adapter.RecommendAdapter2
import app.feed.home.FeedViewModel
import api.feed.v1.FeedRepository
import app.friend.label.FriendLabelDialog
import app.friend.recommend.AddFriendFragment
import app.friend.relation.ui.RelationAdapter
import app.friend.relation.ui.RelationFragment
import app.friend.relation.ui.RelationGridAdapter
import app.friend.relation.ui.SingleRelationFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.friend.AddFriendNewActivity
import com.talvetra.biz.pop.friend.QrCodeActivity
import com.talvetra.biz.pop.friend.SearchActivity
import com.talvetra.biz.pop.media.news.invite.NewsInviteActivity
import com.talvetra.biz.pop.media.news.invite.NewsInviteDialog
import d.a.d.a.share.ShareHelper
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The friends and invite screens against the backend stand-in, signed in as "me". */
@RunWith(RobolectricTestRunner::class)
class FriendScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var me: FeedBackend.User
    private lateinit var other: FeedBackend.User

    @Before
    fun setUp() {
        FeedBackend.start()
        me = FeedBackend.login("13800000001", "me")
        other = FeedBackend.login("13800000002", "other")
        FeedBackend.signIn(me)
    }

    @After
    fun tearDown() = FeedBackend.stop()

    private fun relations(user: FeedBackend.User, type: Int) = FeedBackend.post(user, "/popfeed/user/relation/queryPageUserRelation",
        "index" to "0", "limit" to "20", "relationType" to type.toString()).toString()

    private fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    private fun showDialog(dialog: DialogFragment) {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        dialog.show(activity.supportFragmentManager, "dialog")
        activity.supportFragmentManager.executePendingTransactions()
    }

    /** The row view at [position] once the list holds [count] rows. */
    private fun row(list: RecyclerView, count: Int, position: Int = 0): View {
        FeedBackend.idleUntil { list.adapter?.itemCount == count }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun searchByIdThenApplySendsTheRequest() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.binding.input.setText(other.uid)
        search.binding.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        FeedBackend.idleUntil { search.supportFragmentManager.findFragmentByTag("DiscoverFriendSearchFragment")?.view != null }
        val result = search.supportFragmentManager.findFragmentByTag("DiscoverFriendSearchFragment")!!

        row(result.requireView().findViewById(R.id.discover_friend_search_result_recycler_view), 1)
            .findViewById<View>(R.id.discover_friend_contact_item_control).performClick()
        result.childFragmentManager.executePendingTransactions()
        val apply = result.childFragmentManager.fragments.single() as ApplyFriendDialog
        apply.requireView().findViewById<View>(R.id.right_button).performClick()

        FeedBackend.idleUntil { relations(other, 2).contains(me.uid) }
    }

    @Test
    fun addFriendHubListsARecommendedUserAndApplyReachesThem() {
        val hub = Robolectric.buildActivity(AddFriendNewActivity::class.java).setup().get()
        FeedBackend.idleUntil { hub.findViewById<RecyclerView>(R.id.discover_friend_contact_recycler_view) != null }
        val list = hub.findViewById<RecyclerView>(R.id.discover_friend_contact_recycler_view)
        FeedBackend.idleUntil { (list.adapter as RecommendAdapter2).items.any { it.userId == other.uid && it.type == 0 } }
        val items = (list.adapter as RecommendAdapter2).items
        // the hub's first relation tab is the add-friend page
        val fragment = hub.supportFragmentManager.fragments.single().childFragmentManager.fragments.filterIsInstance<AddFriendFragment>().single()

        row(list, items.size, items.indexOfFirst { it.userId == other.uid })
            .findViewById<View>(R.id.discover_friend_contact_item_control).performClick()
        fragment.childFragmentManager.executePendingTransactions()
        val apply = fragment.childFragmentManager.fragments.filterIsInstance<ApplyFriendDialog>().single()
        apply.requireView().findViewById<View>(R.id.right_button).performClick()

        FeedBackend.idleUntil { relations(other, 2).contains(me.uid) }
    }

    @Test
    fun applyDialogCapsTheTextAtTwentyAndWontSendItEmpty() {
        var sent: String? = null
        val dialog = ApplyFriendDialog("B", 1) { text, _, _ -> sent = text }
        showDialog(dialog)
        val input = dialog.requireView().findViewById<EditText>(R.id.search_input)
        input.setText("x".repeat(25))
        assertEquals(20, input.text.length)
        assertEquals("20/20", dialog.requireView().findViewById<TextView>(R.id.hint_text).text.toString())

        input.setText("")
        dialog.requireView().findViewById<View>(R.id.right_button).performClick()
        assertEquals("请输入验证信息", ShadowToast.getTextOfLatestToast())
        assertNull(sent)
        assertTrue(dialog.isAdded)
    }

    @Test
    fun messagesTabPagesOpenTheInvitePanelFromTheirTitles() {
        val tab = MessageFragment()
        host(tab)
        FeedBackend.idleUntil { tab.friendList.view != null && tab.interactiveList.view != null }
        for ((page, title) in listOf(tab.friendList to R.id.title_text, tab.interactiveList to R.id.tv_invite)) {
            page.requireView().findViewById<View>(title).performClick()
            page.childFragmentManager.executePendingTransactions()
            assertTrue(page.childFragmentManager.fragments.single() is NewsInviteDialog)
        }
    }

    @Test
    fun labelDialogSetsTheFriendsIdentity() {
        FeedBackend.befriend(other, me)
        FeedViewModel.startConfigCache = runBlocking { FeedRepository.startConfig("") } // as the main screen's start does
        val label = FeedViewModel.startConfigCache!!.relationIdentityDTOList!!.first().id
        val dialog = FriendLabelDialog(0, other.uid)
        showDialog(dialog)

        row(dialog.requireView().findViewById(R.id.list_view), FeedViewModel.startConfigCache!!.relationIdentityDTOList!!.size)
            .findViewById<View>(R.id.icon).performClick()
        dialog.requireView().findViewById<View>(R.id.action_text).performClick()

        FeedBackend.idleUntil {
            FeedBackend.post(me, "/popfeed/user/relation/queryPageByRelationIdentity", "identityId" to label.toString(),
                "start" to "0", "num" to "20", "index" to "0", "limit" to "20").toString().contains(other.uid)
        }
    }

    @Test
    fun hubLabelTabShowsTheFriendsOfThatLabelAmongEmptySeats() {
        FeedBackend.befriend(other, me)
        FeedBackend.post(me, "/popfeed/user/relation/updateRelationIdentity", "remoteUid" to other.uid, "identityId" to "2")
        val hub = Robolectric.buildActivity(AddFriendNewActivity::class.java).setup().get()
        val relation = hub.supportFragmentManager.fragments.single() as RelationFragment
        FeedBackend.idleUntil { relation.binding.pager.adapter?.count ?: 0 > 2 }
        val page = relation.childFragmentManager.fragments.filterIsInstance<SingleRelationFragment>().single { it.relationId == 2 }
        val grid = page.requireView().findViewById<RecyclerView>(R.id.list)
        FeedBackend.idleUntil { grid.adapter?.itemCount == 9 }

        val tab = row(relation.binding.list, relation.binding.pager.adapter!!.count, 2)
        assertEquals("1人", tab.findViewById<TextView>(R.id.subtitle_text).text.toString())
        tab.findViewById<View>(R.id.footer_layout).performClick()
        assertEquals(2, relation.binding.pager.currentItem)
        // one friend, then empty seats up to nine; a seat opens the invite panel
        FeedBackend.idleUntil { (grid.adapter as RelationGridAdapter).items.size == 9 }
        val items = (grid.adapter as RelationGridAdapter).items
        assertEquals(other.uid, items[0].userAccountDTO?.userId)
        assertEquals(0, items[0].type)
        assertTrue(items.drop(1).all { it.type == 1 })
        row(grid, 9, 1).findViewById<View>(R.id.footer).performClick()
        page.childFragmentManager.executePendingTransactions()
        assertTrue(page.childFragmentManager.fragments.single() is NewsInviteDialog)
    }

    @Test
    fun newLabelChosenFromTheSeatMovesTheFriendToThatTab() {
        FeedBackend.befriend(other, me)
        FeedViewModel.startConfigCache = runBlocking { FeedRepository.startConfig("") }
        FeedBackend.post(me, "/popfeed/user/relation/updateRelationIdentity", "remoteUid" to other.uid, "identityId" to "2")
        val hub = Robolectric.buildActivity(AddFriendNewActivity::class.java).setup().get()
        val relation = hub.supportFragmentManager.fragments.single() as RelationFragment
        FeedBackend.idleUntil { relation.binding.pager.adapter?.count ?: 0 > 3 }
        val page = relation.childFragmentManager.fragments.filterIsInstance<SingleRelationFragment>().single { it.relationId == 2 }
        val grid = page.requireView().findViewById<RecyclerView>(R.id.list)
        FeedBackend.idleUntil { grid.adapter?.itemCount == 9 }

        row(grid, 9).findViewById<View>(R.id.relation).performClick()
        page.childFragmentManager.executePendingTransactions()
        val dialog = page.childFragmentManager.fragments.filterIsInstance<FriendLabelDialog>().single()
        row(dialog.requireView().findViewById(R.id.list_view), FeedViewModel.startConfigCache!!.relationIdentityDTOList!!.size, 2)
            .findViewById<View>(R.id.icon).performClick()
        dialog.requireView().findViewById<View>(R.id.action_text).performClick()

        // the label refresh event reloads the tab counts
        FeedBackend.idleUntil { (relation.binding.list.adapter as RelationAdapter).items.map { it.count } == listOf(1, 0, 0, 1, 0) }
    }

    @Test
    fun hubInviteCardSharesAnInviteForTheShownPhoto() {
        FeedBackend.befriend(other, me)
        val feedId = FeedBackend.shareFeed(me, other)
        val hub = Robolectric.buildActivity(AddFriendNewActivity::class.java).setup().get()
        val cards = hub.binding.shareView
        FeedBackend.idleUntil { cards.findViewById<ViewPager>(R.id.share_viewpager).adapter!!.count > 0 }
        assertEquals(feedId, cards.cardId)

        cards.findViewById<View>(R.id.wx).performClick()
        // the invite is made for the card, then WeChat (not installed here) answers through the share callback
        FeedBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "未检测到客户端" }
        val code = ShareHelper.getInstance().pendingRequest.targetUrl.substringAfter("?inviteCode=")
        val joined = FeedBackend.post(FeedBackend.login("13800000003", "third"), "/popfeed/user/invite/joinInvite", "inviteCode" to code)
        assertEquals(feedId, joined.getAsJsonObject("data")["feedId"].asString)
    }

    @Test
    fun invitePageSharesItsPhotoInTheInvite() {
        val photo = File(app.cacheDir, "invite.jpg").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val intent = Intent(app, NewsInviteActivity::class.java).putExtra("photos", arrayListOf(photo))
        val page = Robolectric.buildActivity(NewsInviteActivity::class.java, intent).setup().get()
        page.findViewById<View>(R.id.tv_share_weixin).performClick()

        // the photo is uploaded with the invite, then WeChat (not installed here) answers through the share callback
        FeedBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "未检测到客户端" }
        val code = ShareHelper.getInstance().pendingRequest.targetUrl.substringAfter("?inviteCode=")
        val joined = FeedBackend.post(other, "/popfeed/user/invite/joinInvite", "inviteCode" to code).getAsJsonObject("data")
        assertTrue(relations(me, 1).contains(other.uid))
        assertTrue(joined["feedId"].isJsonPrimitive)
    }

    @Test
    fun invitePanelSharesToQqThroughTheShareHelper() {
        val dialog = NewsInviteDialog()
        showDialog(dialog)
        dialog.binding.tvShareQq.performClick()

        // the invite is made, then QQ (not installed on this host) answers through the share callback
        FeedBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "未检测到客户端" }
    }

    @Test
    fun scanFromSearchOpensTheScannerAndTakesBackTheCode() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.binding.badge.performClick()
        FeedBackend.idleUntil { shadowOf(search).peekNextStartedActivityForResult() != null }
        val started = shadowOf(search).nextStartedActivityForResult
        assertEquals(QrCodeActivity::class.java.name, started.intent.component!!.className)
        assertTrue(started.intent.hasExtra("model"))

        val scanner = Robolectric.buildActivity(QrCodeActivity::class.java, started.intent).setup().get()
        scanner.resultCallback.onResult(Result("https://pop.example/share?friendUid=${other.uid}", null, null, BarcodeFormat.QR_CODE))
        assertTrue(scanner.isFinishing)
        val returned = shadowOf(scanner).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertEquals("https://pop.example/share?friendUid=${other.uid}", returned.getStringExtra("code"))
    }
}
