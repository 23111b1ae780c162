package app.profile.settings

import android.view.View
import base.util.ViewUtils
import com.talvetra.biz.pop.profile.settings.SettingMultiFriendActivity

class MultiCloseClickListener(private val activity: SettingMultiFriendActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The guard keeps a fast second tap from calling finish again.
        if (ViewUtils.isFastDoubleClick()) {
            return
        }
        activity.finish()
    }
}
