package app.login.avatar

import android.view.View
import app.util3.AppUtils

class ResendCodeClickListener(private val fragment: LoginCodeFragment) : View.OnClickListener {
  override fun onClick(v: View?) {
    // No-op while AppUtils.isFastClick() is true. The countdown starts before the request.
    if (AppUtils.isFastClick()) return
    if (fragment.binding.hintText.isClickable) {
      fragment.startCountdown()
      fragment.viewModel.sendCode(fragment.viewModel.phoneNumber, true)
    }
  }
}
