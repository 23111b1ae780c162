/*
 * Submits new-user registration on click when the fragment has an avatar URL, launching
 * newUserRegister in the view model's scope with lastError as the name and the avatar URL.
 */
package app.login.avatar

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.LogEventUtils
import app.login.model.newUserRegister
import app.util3.AppUtils
import kotlinx.coroutines.launch

class SubmitLoginClickListener(private val fragment: AvatarFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (AppUtils.isFastClick()) return
        if (fragment.avatarUrl.isNotEmpty()) {
            val viewModel = fragment.viewModel
            val name = fragment.viewModel.lastError
            val avatar = fragment.avatarUrl

            // Skip a new request while one is still running
            if (viewModel.loadingState.value != true) {
                // Set before launching, on the click thread, so a second click arriving before the
                // coroutine runs already sees true.
                viewModel.loadingState.value = true
                viewModel.viewModelScope.launch {
                    viewModel.newUserRegister(name, avatar)
                }
            }
        }

        LogEventUtils.logEvent("2-21")
    }

}
