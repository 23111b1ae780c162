/*
 * Shows the fragment's actionDialog on click after logging an event, ignoring clicks that
 * AppUtils.isFastClick reports as too rapid.
 */
package app.login.avatar

import android.view.View
import app.analytics.LogEventUtils
import app.util3.AppUtils

class AlertDialogClickListener(private val fragment: AvatarFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (AppUtils.isFastClick()) return
        LogEventUtils.logEvent("2-13")
        fragment.actionDialog.show()
    }
}
