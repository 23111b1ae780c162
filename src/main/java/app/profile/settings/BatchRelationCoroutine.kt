/*
 * Sends one relation operation for every uid and name selected in the view model, and reports
 * success or failure through the callback.
 */
package app.profile.settings

import api.feed.v1.RelationRepository
import app.util3.AppUtils

suspend fun batchRelation(targetUid:String, vieModel: MultiFriendViewModel, finish:(Boolean)->Unit){
    try {
        RelationRepository.batchOperateRelation(targetUid,vieModel.selectedUids,vieModel.selectedNames)
        finish.invoke(true)
    }catch (t:Throwable){
        AppUtils.toNetError(t,true)
        // Called only after the network error has been shown.
        finish.invoke(false)
    }
}
