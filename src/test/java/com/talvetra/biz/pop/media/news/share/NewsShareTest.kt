package com.talvetra.biz.pop.media.news.share

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.contacts.invite.NewsShareSearchFragment
import app.contacts.invite.ShareContactFragment
import app.contacts.invite.ShareSuccessFragment
import app.dialog.ApplyFriendDialog
import app.dialog.NormalPopDialog
import app.feed.FeedBackend
import app.util3.lastClickTime
import backend.Backend
import com.talvetra.biz.pop.MainActivity
import com.talvetra.biz.pop.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The share-news wizard, started by its Intent (no line of the app starts it) for a signed-in user with one friend. */
@RunWith(RobolectricTestRunner::class)
class NewsShareTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set in setUp before each test: me is the signed-in user, and friend is already made my
     * friend.
     */
    private lateinit var me: FeedBackend.User
    private lateinit var friend: FeedBackend.User

    @Before
    fun setUp() {
        FeedBackend.start()
        me = FeedBackend.login("13800000001", "me")
        friend = FeedBackend.login("13800000002", "friend")
        FeedBackend.befriend(friend, me)
        FeedBackend.signIn(me)
    }

    @After
    fun tearDown() = FeedBackend.stop()

    private fun open(): NewsShareActivity {
        // Every call overwrites the same cache file, so each test sends a 20 by 20 JPEG. The
        // pictureSource of 1 is later read back from the stored feed.
        val photo = File(app.cacheDir, "photo.jpg").apply {
            outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val intent = Intent(app, NewsShareActivity::class.java).putExtra("photos", arrayListOf(photo)).putExtra("pictureSource", 1)
        return Robolectric.buildActivity(NewsShareActivity::class.java, intent).setup().get()
    }

    /** The address book: the friend's number (spaced as people type it) and a number nobody signed up with. */
    class Contacts : ContentProvider() {
        /**
         * The first number is the friend's with spaces, so that row matches the friend only if the
         * spaces are dropped before lookup. The second number belongs to no signed-up user, and it
         * is the row that the invite test texts. The photo column is null in both rows.
         */
        private val rows = listOf(arrayOf("Friend", "138 0000 0002", null), arrayOf("Aunt", "13900000009", null))
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI)).apply {
                // With selection args, only rows whose number exactly equals the first arg, spaces
                // included, come back; with none, all rows do. The projection and selection text
                // are ignored.
                rows.filter { args == null || it[1] == args[0] }.forEach { addRow(it) }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private fun withContacts() {
        // Registers Contacts under the contacts authority so that queries on ContactsContract URIs
        // reach it, and grants READ_CONTACTS so the app's permission check passes.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
    }

    private inline fun <reified T : Fragment> shown(activity: NewsShareActivity): T {
        // Waits until a fragment of type T has its view created, then returns it; single fails if
        // the manager holds more than one such fragment.
        FeedBackend.idleUntil { activity.supportFragmentManager.fragments.any { it is T && it.view != null } }
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** A tap the app's fast-click guard lets through (it drops one within 800 ms of the last). */
    private fun tap(view: View) {
        lastClickTime = 0L
        view.performClick()
    }

    private fun row(list: RecyclerView, position: Int): View {
        FeedBackend.idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // lets a changed row rebind
            list.findViewHolderForAdapterPosition(position) != null
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun pickingTheFriendAndSendingUploadsThePhotoToThemThenBackGoesHome() {
        val activity = open()
        // Row 0 is the one friend; selecting it puts "@friend " with a trailing space in the
        // friends line.
        row(activity.findViewById(R.id.rv_friends), 0).performClick()
        assertEquals("@friend ", activity.findViewById<TextView>(R.id.tv_friends).text.toString())

        tap(activity.findViewById<View>(R.id.tv_next))
        // Next uploads the photo and shows ShareSuccessFragment; the feed is then read back from
        // my home feed.
        val success = shown<ShareSuccessFragment>(activity)

        val feed = FeedBackend.post(me, "/popfeed/user/feed/queryHomeFeedList", "index" to "0", "limit" to "20")
            .getAsJsonObject("data").getAsJsonArray("data")[0].asJsonObject
        // The pictureSource from the Intent reaches the stored feed unchanged.
        assertEquals(1, feed.get("pictureSource").asInt)
        // The friend can pass the feed (ec 200) only as a recipient, which proves the feed went to
        // them.
        assertEquals(200, FeedBackend.post(friend, "/popfeed/user/feed/handPassFeed", "feedId" to feed.get("feedId").asString,
            "shareStatus" to "1").get("ec").asInt)

        // Back from the success page finishes the wizard and starts MainActivity; the wait peeks
        // the application's queue until it appears, then takes it off.
        tap(success.requireView().findViewById<View>(R.id.iv_page_back))
        assertEquals(true, activity.isFinishing)
        FeedBackend.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun contactsShowTheFriendToTickAndInviteAnUnsignedNumberByText() {
        withContacts()
        val activity = open()
        tap(activity.findViewById<View>(R.id.ll_share_contacts))
        val contacts = shown<ShareContactFragment>(activity)

        // Row 0 is the friend's contact; ticking it makes the friend's uid the only selected
        // friend.
        row(contacts.binding.rvContact, 0).performClick()
        assertEquals(listOf(friend.uid), contacts.viewModel.selectedFriends.value?.map { it.userId })

        // Row 1 is the number nobody signed up with, so its action reads as invite.
        val invite = row(contacts.binding.rvContact, 1).findViewById<TextView>(R.id.tv_invite)
        assertEquals("邀请", invite.text.toString())
        tap(invite)
        // Runs the pending transaction so the NormalPopDialog is attached before its confirm is
        // tapped.
        activity.supportFragmentManager.executePendingTransactions()
        activity.supportFragmentManager.fragments.filterIsInstance<NormalPopDialog>().single()
            .requireView().findViewById<View>(R.id.tv_pop_confirm).performClick()

        // The confirm files a thirdShare report on the backend that carries the invited number;
        // the row then rebinds with the invited label.
        FeedBackend.idleUntil { Backend.store().reports.any { it["kind"] == "thirdShare" } }
        assertEquals("13900000009", Backend.store().reports.single { it["kind"] == "thirdShare" }["phoneNum"])
        assertEquals("已邀请", row(contacts.binding.rvContact, 1).findViewById<TextView>(R.id.tv_invite).text.toString())
    }

    @Test
    fun searchingAStrangersNumberOffersAddAndTheRequestReachesThem() {
        withContacts()
        // The stranger has signed up but is neither a friend nor in the address book, so searching
        // the number offers the add action.
        val stranger = FeedBackend.login("13700000003", "stranger")
        val activity = open()
        tap(activity.findViewById<View>(R.id.tv_search))
        val search = shown<NewsShareSearchFragment>(activity)

        search.binding.etSearch.setText("13700000003")
        val add = row(search.binding.rvSearch, 0).findViewById<TextView>(R.id.tv_invite)
        assertEquals("添加好友", add.text.toString())
        tap(add)
        activity.supportFragmentManager.executePendingTransactions()
        activity.supportFragmentManager.fragments.filterIsInstance<ApplyFriendDialog>().single()
            .requireView().findViewById<View>(R.id.right_button).performClick()

        // Polls the stranger's relation list of type 2 until it mentions my uid, which shows that
        // the request reached them.
        FeedBackend.idleUntil {
            FeedBackend.post(stranger, "/popfeed/user/relation/queryPageUserRelation", "index" to "0", "limit" to "20", "relationType" to "2")
                .toString().contains(me.uid)
        }
        assertEquals("已添加", row(search.binding.rvSearch, 0).findViewById<TextView>(R.id.tv_invite).text.toString())
    }

    @Test
    fun searchingAUserWithNoNameOrPhotoShowsTheRow() {
        withContacts()
        // Signed up, never set a profile: no nickname, no avatar
        FeedBackend.post(null, "/mdp/user/login/sendVerifyCode", "identifier" to "13700000004")
        FeedBackend.post(null, "/popfeed/user/login", "identifier" to "13700000004", "code" to Backend.store().smsCode("13700000004"))
        val activity = open()
        tap(activity.findViewById<View>(R.id.tv_search))
        val search = shown<NewsShareSearchFragment>(activity)

        search.binding.etSearch.setText("13700000004")
        // The row must bind even with no name or photo, and it must offer the add action.
        assertEquals("添加好友", row(search.binding.rvSearch, 0).findViewById<TextView>(R.id.tv_invite).text.toString())
    }

    @Test
    fun weChatInviteUploadsThePhotoAndReportsTheMissingApp() {
        val activity = open()
        // With no WeChat client present, the app shows a toast, and the feed count below shows
        // that it still uploads the photo once.
        tap(activity.findViewById<View>(R.id.ll_share_weixin))

        FeedBackend.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("未检测到客户端", ShadowToast.getTextOfLatestToast())
        val feed = FeedBackend.post(me, "/popfeed/user/feed/queryHomeFeedList", "index" to "0", "limit" to "20")
            .getAsJsonObject("data").getAsJsonArray("data")
        assertEquals(1, feed.size())
    }
}
