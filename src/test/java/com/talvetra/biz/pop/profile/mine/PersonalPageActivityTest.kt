package com.talvetra.biz.pop.profile.mine

import android.content.ClipboardManager
import android.content.Context
import android.os.Environment
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.core.ResourceIds
import app.feed.FeedBackend
import app.profile.cue.ProfileRouter
import app.profile.works.PersonalMoreDialog
import app.profile.works.ShareDialog
import app.profile.works.WorksFragment
import app.share.ui.CustomDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** The personal page (`/profile/PersonalPage`) against the backend stand-in: own and a friend's page, copy ID, more sheet, share card. */
@RunWith(RobolectricTestRunner::class)
class PersonalPageActivityTest {
    @Before
    fun setUp() {
        // ARouter keeps the Application of the first test run in this JVM: point it at this test's.
        ARouter.openDebug()
        ARouter.getInstance().destroy()
        ARouter.init(RuntimeEnvironment.getApplication())
        FeedBackend.start()
    }

    @After
    fun tearDown() = FeedBackend.stop()

    /** Opens the page the way the app's taps do (camera top bar, feed avatars), through ProfileRouter. */
    private fun open(uid: String, innerSource: Int, source: String = ""): PersonalPageActivity {
        // openPersonalPage records the Intent on the application, and nextStartedActivity takes it
        // off the queue to build the page.
        ProfileRouter.openPersonalPage(uid, innerSource, source)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(PersonalPageActivity::class.java, intent).setup().get()
    }

    private fun shownName(page: PersonalPageActivity) = page.findViewById<TextView>(R.id.user_m_name).text.toString()

    /**
     * Reads the feed ids straight from the works list's adapter data, skipping items that are not
     * FeedItemBean.
     */
    private fun worksIds(fragment: WorksFragment) =
        (fragment.requireView().findViewById<RecyclerView>(R.id.works_recyclerView).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>)
            .data.filterIsInstance<FeedItemBean>().map { it.feedId }

    @Test
    fun ownPageShowsPhotosOfMeAndMyUploads() {
        // The seeded feed is expected on the first tab. shareFeed adds one more feed, which the
        // test expects on the uploads tab with a different id.
        val (me, friend, feedId) = FeedBackend.seedFriendFeed()
        FeedBackend.shareFeed(me, friend)
        val page = open(me.uid, 6, "MainActivity")
        FeedBackend.idleUntil { shownName(page) == "me" }

        val pager = page.findViewById<ViewPager>(R.id.view_pager)
        // My own page has two tabs: 0 lists photos of me and 1 lists my uploads.
        assertEquals(2, pager.adapter!!.count)
        val works = pager.adapter!!.instantiateItem(pager, 0) as WorksFragment
        assertEquals(listOf(feedId), worksIds(works))
        // The page moves to tab 1 before its fragment is instantiated, and the wait holds until
        // that fragment has a view and exactly one item.
        pager.currentItem = 1
        val uploads = pager.adapter!!.instantiateItem(pager, 1) as WorksFragment
        FeedBackend.idleUntil { uploads.view != null && worksIds(uploads).size == 1 }
        assertTrue(worksIds(uploads).single() != feedId)
    }

    @Test
    fun friendsPageCopiesTheirId() {
        val (_, friend, _) = FeedBackend.seedFriendFeed()
        val page = open(friend.uid, 1)
        FeedBackend.idleUntil { shownName(page) == "friend" }

        page.findViewById<TextView>(R.id.user_id).performClick()
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(friend.uid, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun deletingAFriendFromTheMoreSheetRemovesTheRelation() {
        val (me, friend, _) = FeedBackend.seedFriendFeed()
        val page = open(friend.uid, 1)
        FeedBackend.idleUntil { shownName(page) == "friend" }

        page.findViewById<ImageView>(R.id.tb_more).performClick()
        // single() requires exactly one fragment on the page; the more sheet and the confirm
        // dialog live in its child manager.
        val fragment = page.supportFragmentManager.fragments.single()
        FeedBackend.idleUntil { fragment.childFragmentManager.fragments.any { it is PersonalMoreDialog && it.view != null } }
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<PersonalMoreDialog>().single()
        sheet.requireView().findViewById<TextView>(R.id.delete_friend).performClick()
        FeedBackend.idleUntil { fragment.childFragmentManager.fragments.any { it is CustomDialog && it.view != null } }
        fragment.childFragmentManager.fragments.filterIsInstance<CustomDialog>().single()
            .requireView().findViewById<TextView>(ResourceIds.m_positive).performClick()

        // Confirming the delete finishes the page; the relation is then read back from my side.
        FeedBackend.idleUntil { page.isFinishing }
        val relation = FeedBackend.post(me, "/popfeed/user/relation/queryHomeInfo", "remoteUid" to friend.uid)
            .getAsJsonObject("data").getAsJsonObject("userRelationDTO")
        assertEquals(false, relation.get("friend").asBoolean)
    }

    @Test
    fun shareCardCarriesTheProfileQrAndSavesAsAnImage() {
        val (me, _, _) = FeedBackend.seedFriendFeed()
        val page = open(me.uid, 6, "MainActivity")
        FeedBackend.idleUntil { shownName(page) == "me" }

        page.findViewById<ImageView>(R.id.tb_share_icon).performClick()
        val fragment = page.supportFragmentManager.fragments.single()
        FeedBackend.idleUntil { fragment.childFragmentManager.fragments.any { it is ShareDialog && it.view != null } }
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<ShareDialog>().single()
        // The share URL gains its inviteCode asynchronously, so the wait comes before the check
        // that it carries my uid.
        FeedBackend.idleUntil { dialog.url.contains("inviteCode=") }
        assertTrue(dialog.url.contains("uid=${me.uid}"))
        val qr = dialog.requireView().findViewById<ImageView>(R.id.head_iv)
        FeedBackend.idleUntil { qr.drawable != null }

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED) // else the app saves under the host's /data
        val dir = File(Environment.getExternalStorageDirectory(), "Pictures/Cue")
        dialog.requireView().findViewById<TextView>(R.id.save_tv).performClick()
        // The card is saved under Pictures/Cue on external storage with a name ending in
        // persion_share.png; the wait polls the folder until such a file appears.
        FeedBackend.idleUntil { dir.listFiles()?.any { it.name.endsWith("persion_share.png") } == true }
    }
}
