/*
 * Sends a friend-application decision for the bean's user and reports it through the view model's
 * contactsLiveData.
 */
package app.friend.recommend.viewmodel

import api.feed.v1.RelationRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.friend.bean.ApplyResultBean
import com.talvetra.biz.pop.friend.bean.RecommendAdapterBean

class AcceptApplyContinuation(
    private val bean: RecommendAdapterBean,
    private val viewModel: RecommendViewModel
) {
    suspend fun execute() {
        val res = try {
            val userId = bean.userId ?: ""
            RelationRepository.processFriendApply(userId, 1)
        } catch (e: Throwable) {
            AppUtils.toNetError(e, true)
            null
        }
        // This also runs on failure, pairing the bean with a null result so observers can still
        // tell which row the answer belongs to.
        viewModel.contactsLiveData.value = ApplyResultBean(bean, res)
    }
}
