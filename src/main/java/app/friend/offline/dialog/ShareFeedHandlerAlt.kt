/*
 * Dismisses the InviteDialog2, then routes to the works-info screen built from the invite's feed
 * owner and feed id. Last, it calls pauseFlow on the default flow manager instead of finishFlow.
 */
package app.friend.offline.dialog

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.talvetra.biz.pop.profile.feed.bean.JoinInviteBean
import com.talvetra.biz.pop.profile.mine.bean.WorksInfoParam

import app.pop.flow.StartPopFlowManager
import app.profile.cue.ProfileRouter

class ShareFeedHandlerAlt(private val joinInviteBean: JoinInviteBean) : (InviteDialog2) -> Unit {
    override fun invoke(dialog: InviteDialog2) {
        dialog.dismissAllowingStateLoss()
        // The title is the feed owner's nickname plus a fixed suffix. A null feedUserDTO leaves
        // only the suffix.
        val title = "${joinInviteBean.feedUserDTO?.nickname ?: ""}的咖图"
        val user = joinInviteBean.feedUserDTO?.userId ?: ""
        val feedId = joinInviteBean.feedId ?: ""
        ProfileRouter.openWorksInfo(WorksInfoParam(false, title, 2, emptyArray<MultiItemEntity>(), 0, user,
                feedId = feedId))
        StartPopFlowManager.DEFAULT.pauseFlow()
    }
}
