package app.feed

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.im.ImAuthHelper
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.notification.NotificationSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The messages tab's notifications page lists what the IM history holds for me (a friend's shared photo). */
@RunWith(RobolectricTestRunner::class)
class MessageTabTest {

    @Before
    fun start() = FeedBackend.start()

    @After
    fun stop() {
        ImAuthHelper.logout2()
        FeedBackend.stop()
    }

    @Test
    fun messagesTabListsTheSharedPhotoNotification() {
        NotificationSession.friendSharesAPhotoWithMe()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = MessageFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        tab.binding.viewPager.currentItem = 1
        val list = { tab.interactiveList.view?.findViewById<RecyclerView>(R.id.interactive_notification_recycler_view) }
        NotificationSession.runUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list()!!.adapter!!.itemCount)
    }
}
