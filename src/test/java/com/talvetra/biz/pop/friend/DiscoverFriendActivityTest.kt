package com.talvetra.biz.pop.friend

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedBackend
import com.talvetra.biz.pop.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoverFriendActivityTest {
    @Before
    fun setUp() = FeedBackend.start()

    @After
    fun tearDown() = FeedBackend.stop()

    @Test
    fun acceptingAnApplicationMakesFriends() {
        val me = FeedBackend.login("13800000001", "me")
        val other = FeedBackend.login("13800000002", "Bob")
        FeedBackend.post(other, "/popfeed/user/relation/applyFriend", "remoteUid" to me.uid)
        FeedBackend.signIn(me)
        val activity = Robolectric.buildActivity(DiscoverFriendActivity::class.java).setup().get()
        // A lambda, so each call looks up the list again, since it may not exist yet when the
        // activity is first set up.
        val list = { activity.findViewById<RecyclerView>(R.id.list_view) }
        FeedBackend.idleUntil { (list()?.childCount ?: 0) > 0 }

        // The only application was posted by other, so row 0 is other's row.
        list().getChildAt(0).findViewById<View>(R.id.discover_friend_apply_item_accept_btn).performClick()

        // Success is read from the backend: the relation query with relationType 1 must mention
        // other's uid.
        FeedBackend.idleUntil {
            FeedBackend.post(me, "/popfeed/user/relation/queryPageUserRelation", "index" to "0", "limit" to "20",
                "relationType" to "1").toString().contains(other.uid)
        }
    }

    @Test
    fun searchBoxShowsTheUserWithThatIdAboveTheTabs() {
        val me = FeedBackend.login("13800000001", "me")
        val other = FeedBackend.login("13800000002", "Bob")
        FeedBackend.signIn(me)
        val activity = Robolectric.buildActivity(DiscoverFriendActivity::class.java).setup().get()
        activity.binding.etSearch.setText(other.uid)
        // Calling onEditorAction with the search action runs the field's handler in the same way
        // the keyboard's search key does.
        activity.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        FeedBackend.idleUntil {
            val result = activity.findViewById<View>(R.id.discover_friend_search_result)
                .findViewById<RecyclerView>(R.id.discover_friend_search_result_recycler_view)
            // Exactly one result is expected, the user whose uid was typed.
            result?.adapter?.itemCount == 1
        }
    }
}
