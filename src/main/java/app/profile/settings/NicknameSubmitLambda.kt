/*
 * Updates the user's nickname in the background and publishes it to the nickname LiveData only if
 * the call returns without throwing; failures go to the network error helper.
 */
package app.profile.settings

import androidx.lifecycle.viewModelScope
import api.feed.v1.RelationRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.settings.SettingActivity
import kotlinx.coroutines.launch

class NicknameSubmitLambda(private val activity: SettingActivity) : (String) -> Unit {
    override fun invoke(name: String) {
        val viewModel = SettingActivity.viewModelOf(activity)
        viewModel.viewModelScope.launch {
            runCatching {
                RelationRepository.updateUserBase(name, null)
                viewModel.nickname.value = name
            }.onFailure {
                AppUtils.toNetError(it, true)
            }
        }
    }
}
