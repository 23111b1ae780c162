package app.feed

import app.feed.viewmodel.PersonalViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersonalPageTest {
    @Before
    fun setUp() {
        FeedBackend.start()
    }

    @After
    fun tearDown() = FeedBackend.stop()

    @Test
    fun friendsPageShowsTheRemarkOnceSet() {
        val (_, friend, _) = FeedBackend.seedFriendFeed()
        val viewModel = PersonalViewModel()

        viewModel.addUserRemarkName("Bob", friend.uid)
        FeedBackend.idleUntil { viewModel.remarkNameLive.value != null }
        viewModel.queryHomeInfo(friend.uid)
        FeedBackend.idleUntil { viewModel.personalLive.value != null }

        assertEquals("Bob", viewModel.personalLive.value!!.showName)
        assertEquals(1, viewModel.personalLive.value!!.feedDTO.shareFeedCount)
    }
}
