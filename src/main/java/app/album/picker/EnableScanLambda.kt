/*
 * Turns intelligent scanning on. It starts IxroVanController, saves 1 through
 * albumViewModel.updateUserSettings and sets the cached settings to 1, so code that reads
 * FeedViewModel.userSettingsCache agrees with the saved value. It then sets the scanning flag and
 * logs an event.
 */
package app.album.picker

import app.analytics.LogEventUtils
import app.feed.home.FeedViewModel
import com.talvetra.biz.pop.profile.settings.bean.UserSettingsBean
import com.talvetra.biz.pop.profile.settings.bean.UserSettingsDTO
import ixrovan.IxroVanController

class EnableScanLambda(val fragment: JusticeFragment) : Function0<Unit> {
    override fun invoke() {
        IxroVanController.start()
        fragment.albumViewModel.updateUserSettings(intelligentScanning = 1)
        // A null cache, or a cache without a DTO, only skips the local mirror.
        val settingsBean: UserSettingsBean? = FeedViewModel.userSettingsCache
        val userSettingsDTO: UserSettingsDTO? = settingsBean?.userSettingsDTO
        if (userSettingsDTO != null) {
            userSettingsDTO.intelligentScanning = 1
        }
        fragment.viewModel.scanning.value = true
        val currentTitle = fragment.viewModel.currentTitle
        // "1" for a non-empty title, "2" when the title is null or empty.
        val scanClass = if (currentTitle != null && currentTitle.isNotEmpty()) "1" else "2"
        LogEventUtils.logEventWithParams(
            "3-45",
            "type" to "1",
            "class" to scanClass
        )
    }
}
