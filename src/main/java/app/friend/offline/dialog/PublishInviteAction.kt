/*
 * Click callback for InviteDialog2 that dismisses it and opens the works-info page for the feed's
 * author and feed. The title is the author's nickname plus "的咖图", and a missing userId or feedId
 * is passed as an empty string. Afterwards the shared pop flow is paused instead of finished.
 */
package app.friend.offline.dialog

import com.talvetra.biz.pop.profile.feed.bean.JoinInviteBean
import com.talvetra.biz.pop.profile.mine.bean.WorksInfoParam

import app.pop.flow.StartPopFlowManager
import app.profile.cue.ProfileRouter
import app.util2.AppUtils

class PublishInviteAction(private val bean: JoinInviteBean) : (InviteDialog2) -> Unit {
    override fun invoke(dialog: InviteDialog2) {
        dialog.dismissAllowingStateLoss()
        val b = bean
        val titleText = AppUtils.appendTwoStrings(
            StringBuilder(),
            b.feedUserDTO?.nickname,
            "的咖图"
        )
        ProfileRouter.openWorksInfo(
            WorksInfoParam(
                false,
                titleText,
                2,
                emptyArray(),
                0,
                b.feedUserDTO?.userId ?: "",
                feedId = b.feedId ?: ""
            )
        )
        // Runs after navigation starts, so the flow is held while the works-info page is open.
        StartPopFlowManager.DEFAULT.pauseFlow()
    }

}
