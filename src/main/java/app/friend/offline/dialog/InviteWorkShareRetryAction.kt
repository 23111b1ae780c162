/*
 * Retry variant of the InviteDialog2 share action. If FeedShareHelper has a matching event, it
 * closes the dialog and finishes the pop flow. Otherwise it opens the invited user's works page
 * and pauses the flow.
 */
package app.friend.offline.dialog

import app.pop.flow.StartPopFlowManager
import app.profile.cue.ProfileRouter
import app.share.ui.FeedShareHelper
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.talvetra.biz.pop.profile.feed.bean.JoinInviteBean
import com.talvetra.biz.pop.profile.mine.bean.WorksInfoParam

internal class InviteWorkShareRetryAction(private val invite: JoinInviteBean) :
    (InviteDialog2) -> Unit {
    override fun invoke(dialog: InviteDialog2) {
        // Both branches dismiss the dialog. The only difference is whether the flow ends here or
        // is paused while the works page opens.
        if (FeedShareHelper.hasMatchingEvent()) {
            dialog.dismissAllowingStateLoss()
            StartPopFlowManager.getCurrentInstance().finishFlow()
        } else {
            dialog.dismissAllowingStateLoss()
            // The title is built from the invited user's nickname. remoteUid targets that user,
            // and a missing feedId becomes "".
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
