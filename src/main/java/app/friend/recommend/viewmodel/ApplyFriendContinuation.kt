/*
 * Sends one friend request through RelationRepository and posts the response, or null after any
 * thrown error, to the search view model's applyResult.
 */
package app.friend.recommend.viewmodel

import api.feed.v1.RelationRepository
import app.util3.AppUtils

class ApplyFriendContinuation(
    private val targetId: String,
    private val greeting: String,
    private val source: String,
    private val sourceId: String,
    private val extra: String,
    private val viewModel: DiscoverFriendSearchViewModel
) {
    suspend fun execute() {
        val res = try {
            RelationRepository.applyFriend(targetId, greeting, source, sourceId, extra)
        } catch (e: Throwable) {
            AppUtils.toNetError(e, true)
            null
        }
        // The value is set directly, which works because viewModelScope resumes on the main
        // thread.
        viewModel.applyResult.value = res
    }
}
