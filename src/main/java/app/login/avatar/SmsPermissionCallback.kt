/*
 * Permission callback that requests an SMS code for the typed phone number whether the permissions
 * were granted or denied. The lambda given to sendCode opens LoginCodeFragment in the same
 * container and adds that change to the back stack, so pressing back undoes it.
 */
package app.login.avatar

import app.util3.PermissionCallback

internal class SmsPermissionCallback(private val fragment: LoginPhoneFragment) : PermissionCallback {

    override fun onGranted(permissions: List<String>, isAllGranted: Boolean) {
        sendSmsCode()
    }

    override fun onDenied(permissions: List<String>, willNotAskAgain: Boolean) {
        sendSmsCode()
    }

    private fun sendSmsCode() {
        val phoneNumber = fragment.binding.etPhone.text.toString()
        fragment.viewModel.sendCode(phoneNumber, false) {
            fragment.parentFragmentManager
                .beginTransaction()
                .replace(fragment.container?.id ?: 0, LoginCodeFragment())
                .setReorderingAllowed(true)
                .addToBackStack(null)
                .commit()
        }
    }
}
