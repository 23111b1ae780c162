/*
 * Checks the home feed against the local backend. The view model's first page holds the friend's
 * passed photo, the feed tab's card shows the author and opens the comment sheet, and a closed
 * video guide card does not come back after a refresh. openFeedTab hosts FeedFragment in a bare
 * activity, waits for its first FeedItemBean, and lays the list out tall enough to bind its items.
 */
package app.feed

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.comment.dialog.CommentDialogFragment
import app.feed.home.FeedViewModel
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.feed.bean.FeedGuideVideoItemBean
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

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    @Before
    fun setUp() {
        FeedBackend.start()
    }

    @After
    fun tearDown() = FeedBackend.stop()

    @Test
    fun friendsPassedPhotoShowsInTheHomeFeed() {
        val (me, _, feedId) = FeedBackend.seedFriendFeed()

        val viewModel = FeedViewModel()
        // Loads from cursor "0" for me. Any value being set ends the wait, whether or not it holds
        // feeds.
        viewModel.loadHomeFeed("0", me.uid)
        FeedBackend.idleUntil { viewModel.feedHallLive.value != null }

        val feeds = viewModel.feedHallLive.value!!.hallList.filterIsInstance<FeedItemBean>()
        assertEquals(listOf(feedId), feeds.map { it.feedId })
        // authorName is the nickname the friend was given at login.
        assertEquals("friend", feeds[0].authorName)
    }

    /** The home screen's feed tab with its first page shown and laid out. */
    private fun openFeedTab(): Pair<FeedFragment, RecyclerView> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = FeedFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // commitNow attached the tab synchronously; its first page still arrives on other threads,
        // hence the wait.
        FeedBackend.idleUntil { tab.mAdapter.data.any { it is FeedItemBean } }
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20000)
        return tab to list
    }

    @Test
    fun feedTabShowsTheFriendsCardAndItsCommentOpensTheCommentSheet() {
        val (_, _, feedId) = FeedBackend.seedFriendFeed()
        val (tab, list) = openFeedTab()
        // The card's position is searched for, because the guide card can sit at position 0.
        val position = tab.mAdapter.data.indexOfFirst { it is FeedItemBean }
        val card = list.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals("friend", card.findViewById<TextView>(R.id.auchor_name).text.toString())

        card.findViewById<TextView>(R.id.comment).performClick()
        FeedBackend.idleUntil { tab.childFragmentManager.findFragmentByTag("CommentDialog") != null }
        // The sheet is found by tag in the tab's child manager and must carry the seeded feed's
        // id.
        assertEquals(feedId, (tab.childFragmentManager.findFragmentByTag("CommentDialog") as CommentDialogFragment).feedId)
    }

    /** The video guide card leads the feed until it is closed; a closed one stays away after a pull to refresh. */
    @Test
    fun closedGuideCardStaysAwayAfterRefresh() {
        FeedBackend.seedFriendFeed()
        val (tab, list) = openFeedTab()
        // The guide card is expected first in the freshly loaded list, ahead of the friend's card.
        assertTrue(tab.mAdapter.data[0] is FeedGuideVideoItemBean)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_close).performClick()
        // The current value is kept so the wait below can tell when a new LiveData value arrives.
        val shown = tab.viewModel.feedHallLive.value
        tab.viewModel.refreshHomeFeed() // what the pull to refresh runs
        // !== compares references, so any new value ends the wait, even one equal in content to
        // the old.
        FeedBackend.idleUntil { tab.viewModel.feedHallLive.value !== shown }
        assertTrue(tab.mAdapter.data.any { it is FeedItemBean })
        // After the refresh the feed items must be back while no guide card is.
        assertFalse(tab.mAdapter.data.any { it is FeedGuideVideoItemBean })
    }
}
