/*
 * Switches the fragment's badge to the done icon and makes it clickable once the watched text
 * reaches two characters; below that it shows the undo icon and takes no clicks.
 */
package app.login.avatar

import android.text.Editable
import android.text.TextWatcher
import com.talvetra.biz.pop.R

class CodeTextWatcher(private val fragment: NicknameFragment) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // A null sequence counts as empty: length 0, not complete. For example, "a" keeps the
        // badge off, and "ab" turns it on.
        val complete = (charSequence ?: "").length >= 2
        fragment.binding.badge.setImageResource(if (complete) R.drawable.icon_login_next_done else R.drawable.icon_login_next_undo)
        fragment.binding.badge.isClickable = complete
    }

    override fun afterTextChanged(editable: Editable?) {}
}
