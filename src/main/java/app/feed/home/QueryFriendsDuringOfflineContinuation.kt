/*
 * Fetches what changed among friends while the user was offline and posts it to
 * offlineFriendsResult; a failure is reported and posts null instead.
 */
package app.feed.home

import api.feed.v1.RelationRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.friend.bean.QueryFriendsDuringOffline

// 查询用户的离线期间信息
suspend fun RelatedUserViewModel.queryFriendsDuringOffline() {
    val result = try {
        RelationRepository.queryFriendsDuringOffline()
    } catch (e: Throwable) {
        AppUtils.toNetError(e, true)
        null
    }
    offlineFriendsResult.value = result
}
