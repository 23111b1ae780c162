/*
 * Closes the given MyWorksActivity on a tap, ignoring any tap that AppUtils.isFastClick flags as a
 * rapid repeat.
 */
package app.profile.works

import android.view.View
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.mine.MyWorksActivity

class FinishOnClickListener(private val activity: MyWorksActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) return
        activity.finish()
    }
}
