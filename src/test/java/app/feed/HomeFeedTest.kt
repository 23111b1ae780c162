package app.feed

import app.feed.home.FeedViewModel
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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
}
