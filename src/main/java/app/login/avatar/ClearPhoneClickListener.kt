/*
 * Click handler that empties LoginPhoneFragment's phone input field, unless AppUtils.isFastClick
 * rejects the click.
 */
package app.login.avatar

import android.view.View
import app.util3.AppUtils

internal class ClearPhoneClickListener(private val fragment: LoginPhoneFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (AppUtils.isFastClick()) {
            return
        }
        fragment.binding.etPhone.setText("")
    }
}
