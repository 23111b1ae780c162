package app.login.avatar

import android.view.View
import g.s.j_2

class NextClickListener(private val fragment: LoginCodeFragment) : View.OnClickListener {
  override fun onClick(v: View?) {
    // No-op while j_2.V() is true. The countdown starts before the request.
    if (j_2.V()) return
    if (fragment.binding.hintText.isClickable) {
      fragment.startCountdown()
      fragment.viewModel.sendCode(fragment.viewModel.phoneNumber, true)
    }
  }
}
