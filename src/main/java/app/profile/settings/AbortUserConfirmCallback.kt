/*
 * On a confirmed prompt, requests account abort on the server, then logs the user out locally and
 * records an analytics event; a declined prompt does nothing.
 */
package app.profile.settings

import androidx.lifecycle.viewModelScope
import app.analytics.LogEventUtils
import app.login.api.LoginRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.profile.settings.SettingActivity
import kotlinx.coroutines.launch

class AbortUserConfirmCallback(private val activity: SettingActivity) : (Boolean)->Unit{
    override fun invoke(confirmed: Boolean) {
        if (confirmed){
            val viewModel = activity.viewModel
            viewModel.viewModelScope.launch {
                try {
                    LoginRepository.abortUser()
                }catch (t:Throwable){
                    AppUtils.toNetError(t,true)
                }finally {
                    // Runs even when the request throws, so the local session ends whatever the
                    // server answers.
                    UserManager.getInstance().logout()
                }
            }
            // Logged as soon as launch returns, before the request completes and whatever its
            // outcome.
            LogEventUtils.logEvent("5-15")
        }
    }
}
