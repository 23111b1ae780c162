/*
 * Pushes the seven settings values to SettingRepository; on success nothing is posted or cached,
 * so userSettingsLive and userSettingsCache keep their old values until queryUserSettings runs
 * again.
 */
package app.feed.home

import app.profile.settings.api.SettingRepository
import app.util3.AppUtils

suspend fun FeedViewModel.updateUserSettings(
    allowApply: Int,
    allowHeartbeat: Int,
    allowSound: Int,
    allowMessage: Int,
    hasRead: Int,
    recommend: Int,
    allowRelated: Int
) {
    try {
        SettingRepository.updateUserSettings(
            allowApply,
            allowHeartbeat,
            allowSound,
            allowMessage,
            hasRead,
            recommend,
            allowRelated
        )
    } catch (e: Throwable) {
        AppUtils.toNetError(e, true)
    }
}
