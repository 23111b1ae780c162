/*
 * Sends seven setting values to SettingRepository.updateUserSettings in constructor order and
 * reports the outcome on the view model's updateResult.
 */
package app.profile.settings

import app.profile.settings.api.SettingRepository
import app.util3.toNetError

class UpdateUserSettingsCoroutine(private val praiseMessageStatus: Int, private val commentMessageStatus: Int, private val followMessageStatus: Int, private val friendMessageStatus: Int, private val chatMessageStatus: Int, private val atMessageStatus: Int, private val newsMessageStatus: Int, private val viewModel: NotificationViewModel) {

    suspend fun run() {
        try {
            SettingRepository.updateUserSettings(
                    praiseMessageStatus,
                    commentMessageStatus,
                    followMessageStatus,
                    friendMessageStatus,
                    chatMessageStatus,
                    atMessageStatus,
                    newsMessageStatus
            )
            // Reached only when the repository call returns without throwing.
            viewModel.updateResult.value = true
        } catch (e: Throwable) {
            // Any Throwable is first handed to toNetError and then reported as false, so observers
            // get a result on either path.
            e.toNetError(true)
            viewModel.updateResult.value = false
        }
    }
}
