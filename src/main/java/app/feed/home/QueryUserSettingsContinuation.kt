/*
 * Loads the user's settings into both userSettingsLive and the shared
 * FeedViewModel.userSettingsCache; on failure neither is touched and the error is reported.
 */
package app.feed.home

import app.profile.settings.api.SettingRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.settings.bean.UserSettingsBean

suspend fun FeedViewModel.queryUserSettings() {
    try {
        val bean = SettingRepository.queryUserSettings()
        userSettingsLive.value = bean
        FeedViewModel.userSettingsCache = bean
    } catch (e: Throwable) {
        AppUtils.toNetError(e, true)
    }
}
