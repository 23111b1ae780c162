/*
 * Calls ProfileRouter.openFriendSettings with 4 when clicked, skipping clicks that
 * AppUtils.isFastClick flags.
 */
package app.profile.settings

import android.view.View
import app.profile.cue.ProfileRouter
import app.util3.AppUtils

class SettingsPageJumpFourClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) {
            return
        }
        ProfileRouter.openFriendSettings(4)
    }
}
