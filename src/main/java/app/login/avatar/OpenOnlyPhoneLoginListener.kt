/*
 * Click handler that, after the fast-click check, logs event "2-4" and replaces the container's
 * current screen with a new OnlyPhoneLoginFragment, without adding the change to the back stack.
 */
package app.login.avatar

import android.view.View
import app.analytics.LogEventUtils
import app.util3.AppUtils

internal class OpenOnlyPhoneLoginListener(private val fragment: LoginPhoneFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (AppUtils.isFastClick()) {
            return
        }
        LogEventUtils.logEvent("2-4")
        fragment.parentFragmentManager
            .beginTransaction()
            .replace(fragment.container?.id ?: 0, OnlyPhoneLoginFragment())
            .setReorderingAllowed(true)
            .commit()
    }
}
