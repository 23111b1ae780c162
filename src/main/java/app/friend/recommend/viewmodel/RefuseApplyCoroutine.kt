/*
 * Refuses one friend application, following the accept path but calling the repository with code 2
 * and publishing to refuseResult.
 */
package app.friend.recommend.viewmodel

import api.feed.v1.RelationRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.friend.bean.ApplyHandleResultBean
import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import kotlinx.coroutines.CoroutineScope

class RefuseApplyCoroutine(
    val relationInfo: UserRelationInfoDTO,
    val viewModel: ApplyViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var resultBean: ApiResponseNonDataWareEntity? = null
        try {
            resultBean = RelationRepository.processFriendApply(relationInfo.userId, 2)
        } catch (t: Throwable) {
            AppUtils.toNetError(t,true)
        }
        // The relation entry is wrapped with the response, null on failure, so observers can tell
        // which application the result belongs to.
        viewModel.refuseResult.value = ApplyHandleResultBean(relationInfo, resultBean)
    }

}
