/*
 * Sends an invitation for the given id through RelationRepository and posts the response, or null
 * after any thrown error, to inviteResult.
 */
package app.friend.recommend.viewmodel

import api.feed.v1.RelationRepository
import app.util3.AppUtils

class InviteUserContinuation(
    private val userId: String,
    private val viewModel: DiscoverFriendSearchViewModel
) {
    suspend fun execute() {
        val res = try {
            RelationRepository.inviteUser(userId)
        } catch (e: Throwable) {
            AppUtils.toNetError(e, true)
            null
        }
        viewModel.inviteResult.value = res
    }
}
