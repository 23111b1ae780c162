package app.friend.offline.dialog

import app.pop.flow.StartPopFlowManager
import app.profile.cue.ProfileRouter
import com.talvetra.biz.pop.profile.feed.bean.JoinInviteBean

class InviteDismissLambda(private val inviteBean: JoinInviteBean) : kotlin.jvm.functions.Function1<Any?, kotlin.Unit> {
    override fun invoke(p1: Any?) {
        var p1 = p1 as InviteDialog2
        // Dismissing with state loss allowed avoids an exception if the host's state is already
        // saved.
        p1.dismissAllowingStateLoss()
        // An empty userId is sent when the feed user is absent.
        ProfileRouter.openPersonalPage(
            uid = inviteBean.feedUserDTO?.userId ?: "",
            innerSource = 5
        )
        StartPopFlowManager.DEFAULT.pauseFlow()
    }
}
