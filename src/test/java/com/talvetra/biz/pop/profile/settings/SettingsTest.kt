package com.talvetra.biz.pop.profile.settings

import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedBackend
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.mine.SettingNotificationActivit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Settings screens against the backend stand-in: notification switches, and a black-list removal. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var me: FeedBackend.User

    @Before
    fun setUp() {
        FeedBackend.start()
        me = FeedBackend.login("13800000001", "me")
        FeedBackend.signIn(me)
    }

    @After
    fun tearDown() = FeedBackend.stop()

    private fun setting(key: String) = FeedBackend.post(me, "/popfeed/user/profile/queryUserSettings")
        .getAsJsonObject("data").getAsJsonObject("userSettingsDTO").get(key).asInt

    /** Robolectric reports system notifications off: the screen turns the server's notices off, and keeps them off. */
    @Test
    fun systemNotificationsOffTurnsNoticesOff() {
        val activity = Robolectric.buildActivity(SettingNotificationActivit::class.java).setup().get()
        val share = activity.findViewById<CheckBox>(R.id.share_allow)
        FeedBackend.idleUntil { setting("totalNotice") == 0 && setting("feedShareNotice") == 0 && !share.isChecked }
        share.performClick()
        assertFalse(share.isChecked)
    }

    @Test
    fun removingFromBlackListUnblocksOnServer() {
        val other = FeedBackend.login("13800000002", "other")
        FeedBackend.post(me, "/popfeed/user/relation/addUserRelation", "remoteUid" to other.uid, "relationType" to "8")
        val activity = Robolectric.buildActivity(BlackListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_black_list)
        FeedBackend.idleUntil { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        list.getChildAt(0).findViewById<android.view.View>(R.id.remove_black).performClick()
        FeedBackend.idleUntil { list.adapter!!.itemCount == 0 }
        val page = FeedBackend.post(me, "/popfeed/user/relation/queryPageUserRelation", "index" to "0", "limit" to "20",
            "relationType" to "8").getAsJsonObject("data").getAsJsonArray("data")
        assertEquals(0, page.size())
    }
}
