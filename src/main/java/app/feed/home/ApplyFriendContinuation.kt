/*
 * Sends a friend application through RelationRepository and posts the response to
 * applyFriendResult, or null once a network error has been reported.
 */
package app.feed.home

import api.feed.v1.RelationRepository
import app.util3.AppUtils
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity

suspend fun RelatedUserViewModel.applyFriend(
    source: String,
    friendId: String,
    cardName: String,
    avatar: String,
    extInfo: String
) {

    val result = try {
        RelationRepository.applyFriend(
            source,
            friendId,
            cardName,
            avatar,
            extInfo
        )
    } catch (e: Throwable) {
        AppUtils.toNetError(e, true)
        // Null is still posted, so observers learn that the request ended without a response.
        null
    }
    applyFriendResult.value = result
}
