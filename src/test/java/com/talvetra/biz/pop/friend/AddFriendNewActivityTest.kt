package com.talvetra.biz.pop.friend

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedBackend
import com.talvetra.biz.pop.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddFriendNewActivityTest {
    @Before
    fun setUp() = FeedBackend.start()

    @After
    fun tearDown() = FeedBackend.stop()

    @Test
    fun recommendedUserGetsTheApply() {
        val me = FeedBackend.login("13800000001", "me")
        val other = FeedBackend.login("13800000002", "Bob")
        FeedBackend.signIn(me)
        val activity = Robolectric.buildActivity(AddFriendNewActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.discover_friend_contact_recycler_view)
        FeedBackend.idleUntil { list.adapter!!.itemCount > 0 && list.childCount > 0 }

        val row = list.getChildAt(0)
        assertEquals("Bob", row.findViewById<TextView>(R.id.discover_friend_contact_item_name).text.toString())
        row.findViewById<TextView>(R.id.discover_friend_contact_item_control).performClick()

        FeedBackend.idleUntil {
            FeedBackend.post(other, "/popfeed/user/relation/queryPageUserRelation", "index" to "0", "limit" to "20",
                "relationType" to "2").toString().contains(me.uid)
        }
    }
}
