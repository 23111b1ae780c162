/*
 * Sends an invitation for the given string through the repository and posts the response to
 * inviteResultLiveData, or null after the error goes to the shared network error handler.
 */
package app.friend.recommend.viewmodel

import api.feed.v1.RelationRepository
import app.util3.AppUtils
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import kotlinx.coroutines.CoroutineScope

class InviteUserCoroutine(
    val userId: String,
    val viewModel: ContactViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var resultBean: ApiResponseNonDataWareEntity? = null
        try {
            resultBean = RelationRepository.inviteUser(userId)
        } catch (t: Throwable) {
            AppUtils.toNetError(t, true)
        }
        viewModel.inviteResultLiveData.value = resultBean
    }

}
