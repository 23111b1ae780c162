/*
 * Accepts one friend application as a block launched in viewModelScope: it sends the applicant's
 * userId to the repository with code 1, then publishes the outcome on the view model's
 * acceptResult.
 */
package app.friend.recommend.viewmodel

import api.feed.v1.RelationRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.friend.bean.ApplyHandleResultBean
import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import kotlinx.coroutines.CoroutineScope

class AcceptApplyCoroutine(
    val relationInfo: UserRelationInfoDTO,
    val viewModel: ApplyViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var resultBean: ApiResponseNonDataWareEntity? = null
        try {
            resultBean = RelationRepository.processFriendApply(relationInfo.userId, 1)
        } catch (t: Throwable) {
            AppUtils.toNetError(t,true)
        }
        // Also posted after a failure, with a null response, so the result stays paired with its
        // relation entry.
        viewModel.acceptResult.value = ApplyHandleResultBean(relationInfo, resultBean)
    }
}
