package app.contacts.invite

import android.view.View
import app.util3.AppUtils

class BackClickListener(private val fragment: NewsShareSearchFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignored while AppUtils.isFastClick() is true, like the other click listeners here.
        if (AppUtils.isFastClick()) {
            return
        }
        fragment.parentFragmentManager.popBackStack()
    }
}
