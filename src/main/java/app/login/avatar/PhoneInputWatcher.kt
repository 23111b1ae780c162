/*
 * Text watcher that keeps LoginPhoneFragment's controls in step with the phone field: the clear
 * icon shows whenever there is text, and the next step is enabled only when the text has exactly
 * 11 characters.
 */
package app.login.avatar

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * 手机号码输入监听
 */
internal class PhoneInputWatcher(private val fragment: LoginPhoneFragment) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.isNullOrEmpty()) {
            fragment.binding.ivPhoneDelete.visibility = View.GONE
            fragment.setNextEnabled(false)
            return
        }
        fragment.binding.ivPhoneDelete.visibility = View.VISIBLE
        // Only the length is checked, not the characters, so 10 or 12 characters both keep the
        // next step disabled.
        if (s.length == 11) {
            fragment.setNextEnabled(true)
        } else {
            fragment.setNextEnabled(false)
        }
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
