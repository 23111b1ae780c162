/*
 * Tests the personal-page view models and the my-uploads screen against a feed set up by
 * FeedBackend.seedFriendFeed, which yields the friend user and the feed id. Each view-model test
 * starts a request, waits until its LiveData is non-null and asserts on the value. The screen test
 * instead recreates the activity and counts the WorksFragment instances it holds.
 */
package app.feed

import android.os.Looper
import app.feed.viewmodel.PersonalViewModel
import app.feed.viewmodel.WorksFeedViewModel
import app.profile.works.WorksFragment
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import com.talvetra.biz.pop.profile.mine.MyWorksActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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

        // The remark is set and awaited before the home info query, so the fetched profile already
        // carries it as showName.
        viewModel.addUserRemarkName("Bob", friend.uid)
        FeedBackend.idleUntil { viewModel.remarkNameLive.value != null }
        viewModel.queryHomeInfo(friend.uid)
        FeedBackend.idleUntil { viewModel.personalLive.value != null }

        assertEquals("Bob", viewModel.personalLive.value!!.showName)
        assertEquals(1, viewModel.personalLive.value!!.feedDTO.shareFeedCount)
    }

    @Test
    fun worksGridLoadsTheUsersUploads() {
        val (_, friend, feedId) = FeedBackend.seedFriendFeed()
        val viewModel = WorksFeedViewModel()

        viewModel.loadWorks("0", 1, friend.uid)
        FeedBackend.idleUntil { viewModel.worksLiveData.value != null }

        // hallList items are cast to FeedItemBean, and the list of ids must equal exactly the
        // seeded feed, so any other upload on page "0" fails the test.
        assertEquals(listOf(feedId), viewModel.worksLiveData.value!!.hallList.map { (it as FeedItemBean).feedId })
    }

    @Test
    fun myUploadsScreenRecreatedHoldsOneGrid() {
        FeedBackend.seedFriendFeed()
        val host = Robolectric.buildActivity(MyWorksActivity::class.java).setup()

        // After recreate, a fragment that was both restored and added anew would show up twice;
        // the assert demands exactly one WorksFragment.
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, host.get().supportFragmentManager.fragments.filterIsInstance<WorksFragment>().size)
    }
}
