/*
 * Closes the invite dialog, opens the feed owner's personal page and pauses the pop flow. When the
 * feed user is null, the page is opened with an empty user id.
 */
package app.friend.offline.dialog

import app.pop.flow.StartPopFlowManager
import app.profile.cue.ProfileRouter
import com.talvetra.biz.pop.profile.feed.bean.JoinInviteBean

internal class FeedInviteAcceptAction(private val invite: JoinInviteBean) : (InviteDialog2) -> Unit {
    override fun invoke(dialog: InviteDialog2) {
        dialog.dismissAllowingStateLoss()
        ProfileRouter.openPersonalPage(invite.feedUserDTO?.userId ?: "", 5)
        StartPopFlowManager.getCurrentInstance().pauseFlow()
    }
}
