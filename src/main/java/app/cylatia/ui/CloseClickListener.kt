package app.cylatia.ui

import android.view.View
import app.common.ClickUtils
import com.talvetra.biz.pop.media.cylatia.CylaTiaActivity

class CloseClickListener(val activity: CylaTiaActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Debounces taps so one press closes once.
        if (ClickUtils.isFastClick()) {
            return
        }
        activity.finish()
    }
}
