/*
 * Builds a notification history through FeedBackend, then drives the messages tab's notifications
 * page with clicks. The friend uploads a photo shared with me, reads its feedId back from the home
 * feed and comments on it. The test hosts MessageFragment, switches the pager and waits for the
 * list to reach exactly three rows. It then sends a reply through the reply dialog and confirms on
 * the server side that the text arrived. Last, it clicks accept and refuse, checking that each
 * tagged dialog shows and then goes away.
 */
package app.feed

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.im.ImAuthHelper
import app.util3.lastClickTime
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.notification.NotificationSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The messages tab's notifications page lists what the IM history holds for me (a friend's two shared photos and their
 * comment to me): 回复 sends my reply, accept and refuse show their result dialogs until the answer closes them.
 */
@RunWith(RobolectricTestRunner::class)
class MessageTabTest {

    @Before
    fun start() = FeedBackend.start()

    @After
    fun stop() {
        // The IM logout comes before FeedBackend.stop, so it still runs while the backend is
        // started.
        ImAuthHelper.logout2()
        FeedBackend.stop()
    }

    @Test
    fun notificationsPageRepliesAcceptsAndRefuses() {
        val me = NotificationSession.friendSharesAPhotoWithMe()
        val friend = FeedBackend.login("13800000002", "friend")
        val host = RuntimeEnvironment.getApplication().getString(R.string.HOST_NAME)
        FeedBackend.post(friend, "/popfeed/user/feed/uploadFeedToFriendList", "pictureList[]" to "[\"${host}q.jpg\"]",
            "shareUidList[]" to "[\"${me.uid}\"]")
        // The first entry of the friend's home feed at index 0 is taken as the upload just made;
        // its feedId ties together the comment, the reply and the later comment query.
        val feedId = FeedBackend.post(friend, "/popfeed/user/feed/queryHomeFeedList", "index" to "0", "limit" to "20")
            .getAsJsonObject("data").getAsJsonArray("data")[0].asJsonObject["feedId"].asString
        FeedBackend.post(friend, "/popfeed/user/comment/addComment", "feedUidId" to feedId, "toUid" to me.uid, "content" to "nice")

        // A bare FragmentActivity hosts the tab, and commitNow attaches it synchronously so its
        // binding and pager exist on the next line.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = MessageFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The pager moves to page 1 before anything reads interactiveList's view.
        tab.binding.viewPager.currentItem = 1
        // This is a lambda rather than a value because the page's view and its recycler view may
        // not exist yet, so each call looks them up afresh.
        val list = { tab.interactiveList.view?.findViewById<RecyclerView>(R.id.interactive_notification_recycler_view) }
        // The wait only needs more than two rows, but the assert then pins the count at exactly
        // three, so an extra row fails the test.
        NotificationSession.runUntil { (list()?.adapter?.itemCount ?: 0) > 2 }
        assertEquals(3, list()!!.adapter!!.itemCount)
        // Each call measures and lays out the list at 1080 by 1920 so the RecyclerView binds its
        // children. It keeps only the found views that are VISIBLE, so rows that hide that control
        // drop out.
        val rows = { id: Int ->
            list()!!.run {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
                (0 until childCount).map { getChildAt(it).findViewById<View>(id) }.filter { it.visibility == View.VISIBLE }
            }
        }
        val page = tab.interactiveList

        // lastClickTime from app.util3 is set to 0 before each click that must go through; the
        // loop below repeats this for every button.
        lastClickTime = 0L
        // single() fails unless exactly one visible row offers the reply control.
        rows(R.id.interactive_notification_comment_reply).single().performClick()
        // Running the pending transactions makes the dialog shown on the page's child manager
        // exist before replyDialog is read.
        page.childFragmentManager.executePendingTransactions()
        page.replyDialog!!.requireView().findViewById<EditText>(R.id.et_text).setText("thanks")
        page.replyDialog!!.requireView().findViewById<View>(R.id.iv_send).performClick()
        // The reply is checked on the server side: the friend's comment page for the feed must
        // come to contain the typed text.
        FeedBackend.idleUntil {
            FeedBackend.post(friend, "/popfeed/user/comment/queryPageCommentList", "feedUidId" to feedId, "index" to "0", "limit" to "20")
                .toString().contains("thanks")
        }

        // each result dialog stays until its answer closes it (the clock stands still, so not its own 1.5 s timer)
        for ((button, tag) in listOf(R.id.interactive_notification_accept to "AcceptFeedShareDialog",
                R.id.interactive_notification_refuse to "RefuseFeedShareDialog")) {
            lastClickTime = 0L
            // Accept is clicked on the first visible row that has the button and refuse on the
            // last, so when two rows offer both, each one gets a different row.
            rows(button).let { if (tag.startsWith("Accept")) it.first() else it.last() }.performClick()
            page.childFragmentManager.executePendingTransactions()
            // The dialog must be found by its tag right after the click; the next step waits until
            // that tag is gone.
            assertNotNull(page.childFragmentManager.findFragmentByTag(tag))
            FeedBackend.idleUntil { page.childFragmentManager.findFragmentByTag(tag) == null }
        }
    }
}
