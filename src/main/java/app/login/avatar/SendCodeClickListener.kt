package app.login.avatar

import android.view.View
import app.util3.SoftInputUtils
import g.s.j_2

class SendCodeClickListener(private val fragment: LoginCodeFragment) : View.OnClickListener {
  override fun onClick(v: View?) {
    // While j_2.V() is true nothing happens, the keyboard included. Otherwise the keyboard always
    // hides.
    if (j_2.V()) return
    if (fragment.binding.titleText.isClickable) {
      fragment.context?.let {
        fragment.viewModel.loginByPhone(
          fragment.viewModel.phoneNumber,
          fragment.binding.searchInput.text.toString(),
          it
        )
      }
    }
    SoftInputUtils.hideSoftInput(fragment.activity, fragment.binding.searchInput.windowToken)
  }
}
