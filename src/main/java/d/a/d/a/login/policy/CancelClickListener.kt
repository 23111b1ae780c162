/*
 * Debounces taps on the policy dialog's cancel control, running its cancel callback before
 * dismissing it.
 */
package d.a.d.a.login.policy

import android.view.View

import app.util3.AppUtils

class CancelClickListener(
    val dialog: LoginPolicyDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!AppUtils.isFastClick()) {
            dialog.onCancel()
            dialog.dismiss()
        }
    }
}
