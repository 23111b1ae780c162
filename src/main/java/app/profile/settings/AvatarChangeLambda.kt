/*
 * Sends a new avatar reference to the user profile on the view model's scope and, on success,
 * publishes it through updateResult.
 */
package app.profile.settings

import androidx.lifecycle.viewModelScope
import api.feed.v1.RelationRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.settings.SettingActivity
import kotlinx.coroutines.launch
import java.io.File

class AvatarChangeLambda(private val activity: SettingActivity) : (String, File?) -> Unit {
    override fun invoke(reGuid: String, file: File?) {
        val viewModel = SettingActivity.viewModelOf(activity)
        viewModel.viewModelScope.launch {
            runCatching {
                RelationRepository.updateUserBase(null, reGuid)
                // Set only after the update call returns without throwing; a failure skips it and
                // reports through toNetError instead.
                viewModel.updateResult.value = reGuid
            }.onFailure {
                AppUtils.toNetError(it, true)
            }
        }
    }
}
