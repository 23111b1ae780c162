package app.login.avatar

import android.view.View
import g.s.j_2

class BackClickListener2(private val fragment: LoginCodeFragment) : View.OnClickListener {
  override fun onClick(v: View?) {
    // The click is ignored entirely while j_2.V() returns true.
    if (j_2.V()) return
    fragment.parentFragmentManager.popBackStack()
  }
}
