/*
 * Exercises the feed detail view models and the comment sheet against the local backend seeded by
 * FeedBackend.seedFriendFeed, where a friend shares one passed photo with the signed-in user. Each
 * test starts a view model call and waits with idleUntil until the matching LiveData holds a
 * value, because the requests answer on other threads. It then asserts on that value or re-queries
 * the backend with FeedBackend.post to see what was stored. setUp and tearDown start and stop the
 * backend around each test.
 */
package app.feed

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.comment.dialog.CommentDialogFragment
import app.comment.dialog.CommentInputDialog
import app.feed.viewmodel.FeedViewModel
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import profile.comment.viewmodel.CommentViewModel

@RunWith(RobolectricTestRunner::class)
class FeedDetailTest {
    @Before
    fun setUp() {
        FeedBackend.start()
    }

    @After
    fun tearDown() = FeedBackend.stop()

    @Test
    fun detailPagesTheFriendsUploads() {
        val (_, friend, feedId) = FeedBackend.seedFriendFeed()

        val viewModel = FeedViewModel()
        // Pages from index "0" for the friend's uid. hallList may hold other item types, so only
        // FeedItemBean entries are compared, and the one seeded feed must be the sole one.
        viewModel.queryPageFeed("0", 1, friend.uid)
        FeedBackend.idleUntil { viewModel.feedHallLiveData.value != null }

        val feeds = viewModel.feedHallLiveData.value!!.hallList.filterIsInstance<FeedItemBean>()
        assertEquals(listOf(feedId), feeds.map { it.feedId })
    }

    @Test
    fun commentIsAddedListedAndDeleted() {
        val (me, friend, feedId) = FeedBackend.seedFriendFeed()
        val viewModel = CommentViewModel()

        // Comments as me on the friend's feed. addSuccessLiveData must hold true, not just any
        // value, once the request answers.
        viewModel.addComment(friend.uid, 1, "nice", feedId, me.uid)
        FeedBackend.idleUntil { viewModel.addSuccessLiveData.value != null }
        assertEquals(true, viewModel.addSuccessLiveData.value)
        viewModel.loadTextList(feedId, me.uid)
        FeedBackend.idleUntil { viewModel.textLiveData.value != null }
        // single() fails on zero or several comments, so this also checks that nothing else was
        // stored for the feed.
        val comment = viewModel.textLiveData.value!!.commentList.single()
        assertEquals("nice", comment.content)

        viewModel.deleteComment(feedId, comment.commentId, "1", me.uid)
        FeedBackend.idleUntil { viewModel.deleteSuccessLiveData.value != null }
        assertEquals(true, viewModel.deleteSuccessLiveData.value)
        // Deletion is confirmed from the friend's side through a direct backend query, not through
        // the view model's own list.
        val left = FeedBackend.post(friend, "/popfeed/user/comment/queryPageCommentList", "feedUidId" to feedId)
        assertEquals(0, left.getAsJsonObject("data").getAsJsonArray("data").size())
    }

    @Test
    fun commentTypedInTheCommentSheetIsPostedAndListed() {
        val (me, friend, feedId) = FeedBackend.seedFriendFeed()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // With openInputOnStart the sheet opens its CommentInputDialog as a child fragment. The
        // test waits for that child before typing into it.
        val sheet = CommentDialogFragment(feedId, friend.uid, friend.uid, openInputOnStart = true) {}

        sheet.showComment(activity.supportFragmentManager, "CommentDialog")
        FeedBackend.idleUntil { sheet.isAdded && sheet.childFragmentManager.fragments.any { it is CommentInputDialog } }
        val input = sheet.childFragmentManager.fragments.filterIsInstance<CommentInputDialog>().single().requireView()
        input.findViewById<EditText>(R.id.et_text).setText("nice")
        input.findViewById<android.view.View>(R.id.iv_send).performClick()

        // Waits on the sheet's adapter data. It then checks the RecyclerView's item count and the
        // backend's stored content separately.
        FeedBackend.idleUntil { sheet.textAdapter.data.isNotEmpty() }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.text_recycler_view)
        assertEquals(1, list.adapter!!.itemCount)
        val posted = FeedBackend.post(me, "/popfeed/user/comment/queryPageCommentList", "feedUidId" to feedId, "contentType" to "1")
        assertEquals("nice", posted.getAsJsonObject("data").getAsJsonArray("data")[0].asJsonObject.get("content").asString)
    }

    @Test
    fun emojiReactionIsAddedThenDeleted() {
        val (me, _, feedId) = FeedBackend.seedFriendFeed()
        // The guid comes from the backend's getGuid endpoint, so the emoji added next refers to an
        // id the backend issued.
        val guid = FeedBackend.post(me, "/popfeed/user/auth/getGuid").getAsJsonObject("data").get("guidId").asString
        val viewModel = FeedViewModel()

        viewModel.addUserHistoryEmoji(feedId, "2", guid, me.uid)
        FeedBackend.idleUntil { viewModel.commentResultLiveData.value != null }
        // A lambda, so each call re-queries the backend's current history list instead of reusing
        // an old answer.
        val emojis = { FeedBackend.post(me, "/popfeed/user/comment/queryUserHistoryEmojiList").getAsJsonArray("data") }
        assertEquals(1, emojis().size())

        viewModel.delHistoryEmoji(feedId, "2", emojis()[0].asJsonObject.get("emojiId").asString, me.uid)
        FeedBackend.idleUntil { viewModel.deleteResultLiveData.value != null }
        assertEquals(0, emojis().size())
        // After deletion the view model's cursor holds the position "2" that was passed to both
        // calls.
        assertEquals("2", viewModel.cursor)
    }
}
