/*
 * Finishes the friend settings activity on tap, skipping the tap when AppUtils.isFastDoubleClick
 * returns true.
 */
package app.profile.settings

import android.view.View
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.settings.SettingFriendActivity

class FriendCloseClickListener(private val activity: SettingFriendActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastDoubleClick()) {
            return
        }
        activity.finish()
    }
}
