/*
 * Click handler that ignores clicks AppUtils.isFastClick rejects, hides the phone field's
 * keyboard, and then replaces the hosting container's content with a new WelcomeFragment.
 */
package app.login.avatar

import android.view.View
import app.util3.AppUtils

internal class BackToPreviousClickListener(private val fragment: LoginPhoneFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (AppUtils.isFastClick()) {
            return
        }
        AppUtils.hideKeyboard(fragment.activity, fragment.binding.etPhone.windowToken)
        fragment.parentFragmentManager
            .beginTransaction()
            .replace(fragment.container?.id ?: 0, WelcomeFragment())
            .setReorderingAllowed(true)
            .commit()
    }
}
