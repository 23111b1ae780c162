/*
 * Handles logout from NicknameFragment: skips rapid repeat taps and hides the keyboard. Unless
 * loading is in progress, it clears loginResult and launches logout() in the view model's scope.
 */
package app.login.avatar

import android.view.View
import androidx.lifecycle.viewModelScope
import app.util3.isFastClick
import app.util3.AppUtils
import app.login.model.logout
import kotlinx.coroutines.launch

class NicknameLogoutClickListener(private val fragment: NicknameFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (isFastClick()) return
        AppUtils.hideKeyboard(fragment.activity, fragment.binding.input.windowToken)
        val viewModel = fragment.viewModel
        if (viewModel.loadingState.value != true) {
            viewModel.loginResult.value = null
            viewModel.viewModelScope.launch {
                logout()
            }
        }
    }
}
