package app.profile.settings

import api.feed.v1.RelationRepository
import app.util3.AppUtils

/**
 * Removes one user relation through RelationRepository and sends any thrown error to
 * AppUtils.toNetError instead of rethrowing it.
 */
suspend fun removeUserRelationCoroutine(relationType: String, uid: String) {
    try {
        RelationRepository.removeUserRelation(relationType, uid)
    } catch (e: Throwable) {
        AppUtils.toNetError(e, true)
    }
}
