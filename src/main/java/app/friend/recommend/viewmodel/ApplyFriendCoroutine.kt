/*
 * Sends a friend request through the repository, passing the three constructor strings in order
 * plus two empty strings, then sets the view model's applyResultLiveData.
 */
package app.friend.recommend.viewmodel

import api.feed.v1.RelationRepository
import app.util3.AppUtils
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import kotlinx.coroutines.CoroutineScope

class ApplyFriendCoroutine(
    val userId: String,
    val nickname: String,
    val message: String,
    val viewModel: ContactViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var resultBean: ApiResponseNonDataWareEntity? = null
        try {
            resultBean = RelationRepository.applyFriend(userId, nickname, message,"","")
        } catch (t: Throwable) {
            AppUtils.toNetError(t, true)
        }
        // Also set when the request throws, so observers receive null instead of nothing.
        viewModel.applyResultLiveData.value = resultBean
    }
}
