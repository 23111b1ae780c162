package app.contacts.invite

import android.view.View
import android.widget.RelativeLayout
import com.talvetra.biz.pop.R
import app.util3.AppUtils

class GuideDismissClickListener(private val fragment: NewsShareFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // While AppUtils.isFastClick() is true the click is ignored and the guide stays visible.
        if (AppUtils.isFastClick()) {
            return
        }
        fragment.requireView().findViewById<RelativeLayout>(R.id.guide_layout).visibility = View.GONE
    }
}
