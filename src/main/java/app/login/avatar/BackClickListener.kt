/*
 * Pops the parent fragment manager's back stack on click, ignoring clicks that
 * AppUtils.isFastClick rejects.
 */
package app.login.avatar

import android.view.View
import app.util3.AppUtils

class BackClickListener(private val fragment: AvatarFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (AppUtils.isFastClick()) return
        fragment.parentFragmentManager.popBackStack()
    }
}
