/*
 * Retry share action for an InviteDialog. With a matching FeedShareHelper event, it closes the
 * dialog and finishes the pop flow. Otherwise it closes the dialog, opens the invited user's works
 * page and pauses the flow.
 */
package app.friend.offline.dialog

import app.pop.flow.StartPopFlowManager
import app.profile.cue.ProfileRouter
import app.share.ui.FeedShareHelper
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.talvetra.biz.pop.profile.feed.bean.JoinInviteBean
import com.talvetra.biz.pop.profile.mine.bean.WorksInfoParam

internal class ShareWorkWithBeInvitedRetryAction(private val invite: JoinInviteBean) :
    (InviteDialog) -> Unit {
    override fun invoke(dialog: InviteDialog) {
        // When an event matches, no page opens, and finishFlow ends the flow instead of pausing
        // it.
        if (FeedShareHelper.hasMatchingEvent()) {
            dialog.dismissAllowingStateLoss()
            StartPopFlowManager.getCurrentInstance().finishFlow()
        } else {
            dialog.dismissAllowingStateLoss()
            // The title comes from the invited user's nickname, and remoteUid is that user's id. A
            // missing feedId is passed as "".
            ProfileRouter.openWorksInfo(
                    WorksInfoParam(
                            false,
                            titleName = "${invite.beInvitedUserDTO.nickname}的咖图",
                            feedType = 2,
                            emptyArray<MultiItemEntity>(),
                            0,
                            remoteUid = invite.beInvitedUserDTO.userId,
                            feedId = invite.feedId.orEmpty()
                    )
            )
            StartPopFlowManager.getCurrentInstance().pauseFlow()
        }
    }
}
