package app.contacts.invite

import android.view.View
import g.s.j_2

class BackClickListener(private val fragment: NewsShareSearchFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignored while j_2.V() is true, like the other click listeners here.
        if (j_2.V()) {
            return
        }
        fragment.parentFragmentManager.popBackStack()
    }
}
