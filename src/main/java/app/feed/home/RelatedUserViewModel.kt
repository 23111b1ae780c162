package app.feed.home

import com.talvetra.biz.pop.friend.bean.QueryFriendsDuringOffline
import com.talvetra.biz.pop.profile.feed.bean.JoinInviteBean
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import g.p.j0
import g.p.w

class RelatedUserViewModel : j0() {
    /**
     * applyFriendResult and offlineFriendsResult receive null on failure; dingResult and
     * joinInviteResult get nothing then.
     */
    val applyFriendResult = w<ApiResponseNonDataWareEntity?>()
    val joinInviteResult = w<JoinInviteBean?>()
    val offlineFriendsResult = w<QueryFriendsDuringOffline?>()
    val dingResult = w<ApiResponseNonDataWareEntity?>()
}
