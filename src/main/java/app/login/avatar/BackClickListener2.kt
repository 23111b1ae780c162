package app.login.avatar

import android.view.View
import app.util3.AppUtils

class BackClickListener2(private val fragment: LoginCodeFragment) : View.OnClickListener {
  override fun onClick(v: View?) {
    // The click is ignored entirely while AppUtils.isFastClick() returns true.
    if (AppUtils.isFastClick()) return
    fragment.parentFragmentManager.popBackStack()
  }
}
