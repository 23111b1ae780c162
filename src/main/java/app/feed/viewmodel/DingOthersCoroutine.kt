/*
 * Calls RelationRepository.dingOthers with the given ids and publishes the result to
 * secondActionResponseLive; a failure goes to AppUtils.toNetError and publishes nothing.
 */
package app.feed.viewmodel

import api.feed.v1.RelationRepository
import app.util3.AppUtils

class DingOthersCoroutine(
    private val ids: ArrayList<String>,
    private val viewModel: PersonalViewModel
) {
    suspend fun invoke() {
        try {
            val result = RelationRepository.dingOthers(ids)
            viewModel.secondActionResponseLive.value = result
        } catch (t: Throwable) {
            AppUtils.toNetError(t, true)
        }
    }
}
