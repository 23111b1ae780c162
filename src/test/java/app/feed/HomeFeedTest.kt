package app.feed

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.comment.dialog.CommentDialogFragment
import app.feed.home.FeedViewModel
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import org.junit.After
import org.junit.Assert.assertEquals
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
        viewModel.loadHomeFeed("0", me.uid)
        FeedBackend.idleUntil { viewModel.feedHallLive.value != null }

        val feeds = viewModel.feedHallLive.value!!.hallList.filterIsInstance<FeedItemBean>()
        assertEquals(listOf(feedId), feeds.map { it.feedId })
        assertEquals("friend", feeds[0].authorName)
    }

    @Test
    fun feedTabShowsTheFriendsCardAndItsCommentOpensTheCommentSheet() {
        val (_, _, feedId) = FeedBackend.seedFriendFeed()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = FeedFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        FeedBackend.idleUntil { tab.mAdapter.data.any { it is FeedItemBean } }
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20000)
        val position = tab.mAdapter.data.indexOfFirst { it is FeedItemBean }
        val card = list.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals("friend", card.findViewById<TextView>(R.id.auchor_name).text.toString())

        card.findViewById<TextView>(R.id.comment).performClick()
        FeedBackend.idleUntil { tab.childFragmentManager.findFragmentByTag("CommentDialog") != null }
        assertEquals(feedId, (tab.childFragmentManager.findFragmentByTag("CommentDialog") as CommentDialogFragment).feedId)
    }
}
