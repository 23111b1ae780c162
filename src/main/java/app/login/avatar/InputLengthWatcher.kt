/*
 * Enables the next button once the input holds four or more characters, rechecked on each change;
 * null text counts as zero.
 */
package app.login.avatar

import android.text.Editable
import android.text.TextWatcher

class InputLengthWatcher(
  private val fragment: LoginCodeFragment,
) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    fragment.setNextButtonEnabled((s?.length ?: 0) >= 4)
  }

  override fun afterTextChanged(s: Editable?) {}
}
