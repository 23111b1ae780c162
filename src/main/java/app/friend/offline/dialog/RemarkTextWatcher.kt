/*
 * Keeps the remark editor's confirm button in step with the text. The button is gone while the
 * field is null or empty and visible once it holds any character. The other two callbacks do
 * nothing.
 */
package app.friend.offline.dialog

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isGone
import androidx.core.view.isVisible

internal class RemarkTextWatcher(private val dialog: RemarkChangeInputDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.isNullOrEmpty()) {
            dialog.binding.tvConfirm.isGone = true
        } else {
            dialog.binding.tvConfirm.isVisible = true
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
