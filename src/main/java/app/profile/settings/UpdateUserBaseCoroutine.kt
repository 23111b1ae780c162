/*
 * Sends a user-base update and, only on success, writes the given id into the nickname live value.
 */
package app.profile.settings

import api.feed.v1.RelationRepository
import app.util3.AppUtils

suspend fun updateUserBase(userId:String,viewModel:SettingViewModel){
    try {
        RelationRepository.updateUserBase(userId, null)
        viewModel.nickname.value = userId
    }catch (t:Throwable){
        AppUtils.toNetError(t,true)
    }
}
