package app.contacts.invite

import android.view.View
import android.widget.RelativeLayout
import com.talvetra.biz.pop.R
import g.s.j_2

class GuideDismissClickListener(private val fragment: NewsShareFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // While j_2.V() is true the click is ignored and the guide stays visible.
        if (j_2.V()) {
            return
        }
        fragment.requireView().findViewById<RelativeLayout>(R.id.guide_layout).visibility = View.GONE
    }
}
