/*
 * Click handler that applies the multi-friend choices held in the activity's view model as one
 * batch relation request. It shows a toast and closes the activity once the batch reports success.
 */
package app.profile.settings

import android.view.View
import androidx.lifecycle.viewModelScope
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.settings.SettingMultiFriendActivity
import kotlinx.coroutines.launch

class ApplyMultiFriendClickListener(
    private val activity: SettingMultiFriendActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastDoubleClick()) {
            return
        }
        val viewModel = activity.viewModelOf()

        viewModel.viewModelScope.launch {

            // The relation type is passed as a string. On a false result nothing happens here, so
            // the page stays open with no message.
            batchRelation(
                activity.relationType.toString(), viewModel
            ) {
                if (it) {
                    AppUtils.showToastText("设置已生效")
                    activity.finish()
                }
            }
        }
    }
}
