/*
 * On a confirmed prompt, calls the server logout and then ends the local session; a declined
 * prompt does nothing.
 */
package app.profile.settings

import androidx.lifecycle.viewModelScope
import app.login.api.LoginRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.profile.settings.SettingActivity
import kotlinx.coroutines.launch

class LogoutConfirmCallback(
    private val activity: SettingActivity
) :(Boolean)->Unit{
    override fun invoke(confirmed: Boolean) {
        if (confirmed){
            val viewModel = activity.viewModel
            viewModel.viewModelScope.launch {
                try {
                    LoginRepository.logout()
                }catch (t:Throwable){
                    AppUtils.toNetError(t,true)
                }finally {
                    // Runs even when the server call fails, so the user is still logged out
                    // locally.
                    UserManager.getInstance().logout()
                }
            }
        }
    }
}
