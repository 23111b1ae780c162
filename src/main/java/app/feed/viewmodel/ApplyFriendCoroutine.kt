/*
 * Sends a friend request and stores the response in actionResponseLive; on any failure it reports
 * through AppUtils.toNetError and stores null instead.
 */
package app.feed.viewmodel

import api.feed.v1.RelationRepository
import app.util3.AppUtils
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity

class ApplyFriendCoroutine(
    private val userId: String,
    private val sourceId: String,
    private val message: String,
    private val sourceType: String,
    private val extra: String,
    private val viewModel: PersonalViewModel
) {
    suspend fun invoke() {
        val result: ApiResponseNonDataWareEntity? = try {
            RelationRepository.applyFriend(userId, sourceId, message, sourceType, extra)
        } catch (t: Throwable) {
            AppUtils.toNetError(t, true)
            null
        }
        // Setting value must happen on the main thread.
        viewModel.actionResponseLive.value = result
    }
}
