/*
 * Shows the save button of RemarkInputDialog while the remark field has text, and hides it when
 * the field is empty.
 */
package app.profile.works

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.talvetra.biz.pop.R

class SaveVisibilityWatcher(val remarkDialog: RemarkInputDialog) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The text is re-read from the field rather than taken from s; whitespace-only text still
        // counts as non-empty.
        val editableString =
            remarkDialog.requireView().findViewById<EditText>(R.id.mEditText).text.toString()
        remarkDialog.requireView().findViewById<TextView>(R.id.save_tv).visibility =
            if (TextUtils.isEmpty(editableString)) 8 else 0
    }
}
