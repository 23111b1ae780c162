/*
 * Handles next on NicknameFragment. It acts only while the badge is clickable: it stores the input
 * text, hides the keyboard, replaces the container with AvatarFragment and logs an event.
 */
package app.login.avatar

import android.view.View
import app.analytics.LogEventUtils
import app.util3.isFastClick
import app.util3.AppUtils

class NicknameNextClickListener(private val fragment: NicknameFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (isFastClick()) return
        if (fragment.binding.badge.isClickable) {
            fragment.viewModel.lastError = fragment.binding.input.text.toString()
            AppUtils.hideKeyboard(fragment.activity, fragment.binding.input.windowToken)
            fragment.parentFragmentManager.beginTransaction().run {
                replace(fragment.container?.id ?: 0, AvatarFragment())
                setReorderingAllowed(true)
                // Unlike LoginCodeFragment's switch, this replace is on the back stack, so back
                // returns to NicknameFragment.
                addToBackStack(null)
                commit()
            }
            LogEventUtils.logEvent("2-11")
        }
    }
}
