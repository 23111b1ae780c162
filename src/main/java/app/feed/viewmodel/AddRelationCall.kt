package app.feed.viewmodel

import api.feed.v1.RelationRepository
import app.util3.toNetError

suspend fun addRelationCall(relationType: String, remoteUid: String, personalViewModel: PersonalViewModel) = try {
    RelationRepository.addUserRelation(relationType, remoteUid)
    // Updated only after addUserRelation returns; on failure addedRelationTypeLive keeps its
    // previous value.
    personalViewModel.addedRelationTypeLive.value = relationType
} catch (e: Throwable) {
    e.toNetError(true)
}
