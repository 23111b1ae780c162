/*
 * Handles a click by ignoring it when AppUtils reports a fast click, otherwise showing an invite
 * dialog in the fragment's child fragment manager and logging an event.
 */
package app.profile.works

import android.view.View

import com.talvetra.biz.pop.media.news.invite.NewsInviteDialog

import app.analytics.LogEventUtils

import app.util3.AppUtils

class InviteClickListener (private val fragment: WorksFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) {
            return
        }

        val inviteDialog = NewsInviteDialog(innersource = "2")
        inviteDialog.show(fragment.childFragmentManager, 4)
        LogEventUtils.logEvent("5-2")
    }

}
