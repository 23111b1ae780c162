/*
 * Sends a ding for the given ids; dingResult is set only on success, and a failure is just
 * reported through AppUtils.
 */
package app.feed.home

import api.feed.v1.RelationRepository
import app.util3.AppUtils

suspend fun RelatedUserViewModel.dingOthers(ding: ArrayList<String>) {
    try {
        val result = RelationRepository.dingOthers(ding)
        dingResult.value = result
    } catch (e: Throwable) {
        AppUtils.toNetError(e, true)
    }
}
