/*
 * Finishes the common settings activity it was built with when clicked; a click that
 * AppUtils.isFastClick flags as too fast is dropped.
 */
package app.profile.settings

import android.view.View
import com.talvetra.biz.pop.profile.settings.SettingCommonActivity
import app.util3.AppUtils

class FinishCommonClickListener(activity: SettingCommonActivity) : View.OnClickListener {

    private val activity: SettingCommonActivity

    init {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) {
            return
        }
        activity.finish()
    }
}
