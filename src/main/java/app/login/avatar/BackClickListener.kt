package app.login.avatar

import android.view.View
import app.util.FastClickUtils

class BackClickListener(private val fragment: AvatarFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Rapid repeat taps are dropped, so one tap pops a single entry.
        if (FastClickUtils.isFastClick()) return
        fragment.parentFragmentManager.popBackStack()
    }
}
