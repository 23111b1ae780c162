/*
 * Turns intelligent scanning off. It stops IxroVanController, saves 0 through
 * albumViewModel.updateUserSettings and writes 0 into the cached settings so later readers see the
 * new value. It then clears the scanning flag and logs an event. EnableScanLambda mirrors each of
 * these steps with 1 and true.
 */
package app.album.picker

import app.analytics.LogEventUtils
import app.feed.home.FeedViewModel
import com.talvetra.biz.pop.profile.settings.bean.UserSettingsBean
import com.talvetra.biz.pop.profile.settings.bean.UserSettingsDTO
import ixrovan.IxroVanController

class DisableScanLambda(val fragment: JusticeFragment) : Function0<Unit> {
    override fun invoke() {
        IxroVanController.stop()
        fragment.albumViewModel.updateUserSettings(intelligentScanning = 0)
        // When no settings are cached, the cache update is skipped and the other steps still run.
        val settingsBean: UserSettingsBean? = FeedViewModel.userSettingsCache
        val userSettingsDTO: UserSettingsDTO? = settingsBean?.userSettingsDTO
        if (userSettingsDTO != null) {
            userSettingsDTO.intelligentScanning = 0
        }
        fragment.viewModel.scanning.value = false
        val currentTitle = fragment.viewModel.currentTitle
        // "class" is "2" when currentTitle is null or empty, else "1".
        LogEventUtils.logEventWithParams(
            "3-44",
            "type" to "1",
            "class" to if (currentTitle == null || currentTitle.isEmpty()) "2" else "1"
        )
    }
}
