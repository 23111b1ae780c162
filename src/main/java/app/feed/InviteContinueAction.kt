/*
 * Runs after an invite step. It closes the host's invite dialog, asks the item at position how
 * many invites of inviteType remain, and redraws that row.
 */
package app.feed

import app.util3.AppUtils
import com.talvetra.biz.pop.profile.feed.bean.FeedInviteItemBean
import com.talvetra.biz.pop.profile.feed.widget.FeedInviteContinueDialog

class InviteContinueAction(
    private val host: FeedFragment,
    private val position: Int,
    private val inviteType: Int
) : () -> Unit {
    override fun invoke() {
        host.inviteDialog.dismiss()
        val adapter = host.mAdapter
        val feedBean = adapter.getItem(position)
        var checkInvite = 0
        if (feedBean is FeedInviteItemBean) {
            checkInvite = feedBean.checkInvite(inviteType)
        }
        adapter.notifyItemChanged(position)
        // A positive count opens a continue dialog whose action refreshes invites. A non-invite
        // item keeps the count at 0 and also gets the completion toast; a negative count shows
        // nothing.
        if (checkInvite > 0) {
            FeedInviteContinueDialog(InviteRefreshAction(host, checkInvite, position)).show(host.childFragmentManager)
        } else if (checkInvite == 0) {
            AppUtils.showToastText("恭喜你，已完成邀请")
        }
    }
}
