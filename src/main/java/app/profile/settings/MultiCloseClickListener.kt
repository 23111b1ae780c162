/*
 * Finishes the multi-friend settings activity on tap, skipping the tap when
 * AppUtils.isFastDoubleClick returns true.
 */
package app.profile.settings

import android.view.View
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.settings.SettingMultiFriendActivity

class MultiCloseClickListener(private val activity: SettingMultiFriendActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastDoubleClick()) {
            return
        }
        activity.finish()
    }
}
