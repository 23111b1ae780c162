/*
 * Removes one uid from the black list and, on success only, publishes it to the view model.
 */
package app.profile.settings

import api.feed.v1.RelationRepository
import app.util3.AppUtils

suspend fun deleteBlackList(uid:String, viewModel:BlackListViewModel){
    try {
        RelationRepository.removeUserRelation("8",uid)
        viewModel.removedUid.value = uid
    }catch (t:Throwable){
        AppUtils.toNetError(t,true)
    }
}
