/*
 * Shows a "MM:SS 后将自动通过" countdown toward a target time, and switches the enclosing message item
 * into its accepted state once that time passes. setDelayPassTimeText stores the target, draws the
 * text and starts a one-second tick through the view's handler. tickRunnable redraws and
 * reschedules itself until the target is reached. Attaching to a window resumes ticking, while
 * detaching or setting visibility to GONE cancels it.
 */
package com.talvetra.biz.pop.notification.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.talvetra.biz.pop.R

class AutoCountDownPassTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * Target time in epoch milliseconds, compared with System.currentTimeMillis(); while it is 0,
     * attaching starts no tick.
     */
    private var delayPassTime = 0L
    private val tickRunnable = Runnable {
        val now = System.currentTimeMillis()
        updateCountDown(now)
        if (now < delayPassTime) {
            scheduleTick()
        }
    }

    fun scheduleTick() {
        // Removing first keeps at most one tick pending, so repeated calls never stack callbacks;
        // with no handler, as when the view is detached, nothing is posted.
        handler?.removeCallbacks(tickRunnable)
        handler?.postDelayed(tickRunnable, 1000)
    }

    @SuppressLint("SetTextI18n")
    fun updateCountDown(now: Long) {
        // Once expired, the accept, refuse and timer views are hidden and the accepted marker and
        // status text are shown; if no ancestor has the root layout id, nothing changes.
        if (now >= delayPassTime) {
            // Walk up from the direct parent to the message item's root layout
            val messageRootView = (this.parent as? ViewGroup)?.run {
                var target: ViewGroup? = this
                while (target != null && target.id != R.id.interactive_notification_message_item_root_layout) {
                    target = target.parent as? ViewGroup
                }
                return@run target
            }

            messageRootView?.findViewById<View>(R.id.interactive_notification_accept)?.visibility = View.GONE
            messageRootView?.findViewById<View>(R.id.interactive_notification_refuse)?.visibility = View.GONE
            messageRootView?.findViewById<View>(R.id.interactive_notification_already_accept)?.visibility = View.VISIBLE
            messageRootView?.findViewById<View>(R.id.interactive_notification_already_refuse)?.visibility = View.GONE
            messageRootView?.findViewById<View>(R.id.interactive_notification_auto_pass_time)?.visibility = View.GONE
            messageRootView?.findViewById<View>(R.id.interactive_notification_auto_pass_status_text)?.visibility = View.VISIBLE
        } else {
            // With 125000 ms left, min is 2 and second is 5, giving "02:05 后将自动通过".
            val residue = delayPassTime - now
            val min = residue / 1000 / 60
            val second = (residue - min * 60 * 1000) / 1000
            val count = "%02d:%02d".format(min, second) + " 后将自动通过"
            text = count
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (delayPassTime > 0) {
            if (System.currentTimeMillis() < delayPassTime) {
                scheduleTick()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler?.removeCallbacks(tickRunnable)
    }

    fun setDelayPassTimeText(delayPassTime: Long) {
        this.delayPassTime = delayPassTime
        val now = System.currentTimeMillis()
        updateCountDown(now)

        // Already expired: updateCountDown has just applied the accepted state, so any pending
        // tick is dropped instead of rescheduled.
        if (now >= this.delayPassTime) {
            handler?.removeCallbacks(tickRunnable)
        } else {
            scheduleTick()
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.GONE) {
            handler?.removeCallbacks(tickRunnable)
        }
    }
}
