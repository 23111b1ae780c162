package app.login.avatar

import android.view.View
import app.util3.AppUtils

/**
 * "Other number" on the one-tap screen: phone + code login in the same container, from where the one-tap screen can
 * be opened again.
 */
internal class NavigateClickListener(private val fragment: OnlyPhoneLoginFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (AppUtils.isFastClick()) {
            return
        }
        fragment.viewModel.onlyPhoneMode = true
        fragment.parentFragmentManager
            .beginTransaction()
            .replace(fragment.container?.id ?: 0, LoginPhoneFragment())
            .setReorderingAllowed(true)
            .commit()
    }
}
