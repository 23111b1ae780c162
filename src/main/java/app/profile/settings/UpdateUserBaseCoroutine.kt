package app.profile.settings

import api.feed.v1.RelationRepository
import base.util.ErrorUtils

suspend fun updateUserBase(userId:String,viewModel:SettingViewModel){
    try {
        RelationRepository.updateUserBase(userId, null)
        // Set only when the update call returns without throwing.
        viewModel.nickname.value = userId
    }catch (t:Throwable){
        ErrorUtils.toNetError(t,true)
    }
}
