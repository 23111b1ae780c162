/*
 * Closes the activity on click, and ignores the click when AppUtils.isFastClick reports a rapid
 * repeat.
 */
package app.cylatia.ui

import android.view.View
import app.util3.AppUtils
import com.talvetra.biz.pop.media.cylatia.CylaTiaActivity

class CloseClickListener(val activity: CylaTiaActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (AppUtils.isFastClick()) {
            return
        }
        activity.finish()
    }
}
