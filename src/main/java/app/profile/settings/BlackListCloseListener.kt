/*
 * Closes the black-list screen on click, ignoring clicks that come too quickly.
 */
package app.profile.settings

import android.view.View
import com.talvetra.biz.pop.profile.settings.BlackListActivity
import app.util3.AppUtils

class BlackListCloseListener(
    private val activity:BlackListActivity
) :View.OnClickListener{
    override fun onClick(view: View?) {
        if (AppUtils.isFastClick())return
        activity.finish()
    }
}
