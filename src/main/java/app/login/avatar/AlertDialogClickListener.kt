package app.login.avatar

import android.view.View
import app.analytics.LogEventUtils
import app.util.FastClickUtils

class AlertDialogClickListener(private val fragment: AvatarFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Rapid repeat taps are dropped, so the dialog is not shown twice.
        if (FastClickUtils.isFastClick()) return
        LogEventUtils.logEvent("2-13")
        fragment.actionDialog.value.show()
    }
}
