package app.login.avatar

import android.view.View
import app.util3.AppUtils

class CodeLoginClickListener(private val fragment: LoginCodeFragment) : View.OnClickListener {
  override fun onClick(v: View?) {
    // While AppUtils.isFastClick() is true nothing happens, the keyboard included. Otherwise the keyboard always
    // hides.
    if (AppUtils.isFastClick()) return
    if (fragment.binding.titleText.isClickable) {
      fragment.context?.let {
        fragment.viewModel.enterPhoneLogin(
          fragment.binding.searchInput.text.toString(),
          fragment.viewModel.phoneNumber,
          it
        )
      }
    }
    AppUtils.hideKeyboard(fragment.activity, fragment.binding.searchInput.windowToken)
  }
}
