/*
 * Checks the countdown text view's two outcomes: a deadline ahead renders the time left, and a
 * deadline already past flips the enclosing message item to its accepted state.
 */
package com.talvetra.biz.pop.notification.widget

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.talvetra.biz.pop.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AutoCountDownPassTextViewTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun showsMinutesAndSecondsLeftBeforeTheDeadline() {
        val view = AutoCountDownPassTextView(context, null)
        // 125_500 ms ahead holds 125 whole seconds, that is 2 minutes and 5 seconds, so the text
        // reads 02:05. The extra half second keeps the few milliseconds that pass before the view
        // reads the clock from dropping it to 02:04.
        view.setDelayPassTimeText(System.currentTimeMillis() + 125_500)
        assertEquals("02:05 后将自动通过", view.text.toString())
    }

    @Test
    fun switchesTheMessageItemToAcceptedOnceTheDeadlineHasPassed() {
        val item = FrameLayout(context).apply { id = R.id.interactive_notification_message_item_root_layout }
        val accept = View(context).apply { id = R.id.interactive_notification_accept }
        val accepted = TextView(context).apply { id = R.id.interactive_notification_already_accept; visibility = View.GONE }
        val view = AutoCountDownPassTextView(context, null)
        item.addView(accept)
        item.addView(accepted)
        // The view is nested one FrameLayout deeper than accept and accepted, so the item root is
        // not its direct parent.
        item.addView(FrameLayout(context).apply { addView(view) })

        view.setDelayPassTimeText(System.currentTimeMillis() - 1)

        assertEquals(View.GONE, accept.visibility)
        assertEquals(View.VISIBLE, accepted.visibility)
    }
}
