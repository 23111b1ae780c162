/*
 * Sends a remark name to the repository and, only if that call returns without throwing, stores it
 * in the view model's remarkName; failures go to the shared network error handler.
 */
package app.friend.recommend.viewmodel

import api.feed.v1.RelationRepository
import app.util3.AppUtils
import kotlinx.coroutines.CoroutineScope

class AddRemarkNameCoroutine(
    val remarkName: String,
    val remarkValue: String,
    val viewModel: ApplyViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            RelationRepository.addUserRemarkName(remarkName, remarkValue)
            viewModel.remarkName.value = remarkName
        } catch (t: Throwable) {
            AppUtils.toNetError(t,true)
        }
    }
}
