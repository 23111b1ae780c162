/*
 * Keeps the feedback box's character counter and submit button in step with typing. onTextChanged
 * stores the new text in temp and enables commit_tv only when the box is non-empty.
 * afterTextChanged, which Android calls next, rewrites the counter and resets the text if temp is
 * longer than the activity's maxLength.
 */
package app.profile.settings

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.core.ResourceIds
import com.talvetra.biz.pop.profile.settings.HelpFeedbackActivity

 class HelpFeedbackTextWatcher(activity: HelpFeedbackActivity) : TextWatcher {

    private var temp: CharSequence? = null
    private val activity: HelpFeedbackActivity
    private var len = 0

    init {
        this.activity = activity
    }

    @SuppressLint("SetTextI18n")
    override fun afterTextChanged(s: Editable) {
        // With a maxLength of 500 and 12 characters typed, len is 488 and the counter shows
        // 12/500.
        len = activity.maxLength - s.length
        activity.findViewById<TextView>(ResourceIds.index_tv).text = ((500 - len).toString() + "/" + 500)
        val editCode1 = activity.findViewById<EditText>(ResourceIds.mEditText).selectionStart
        val editCode2 = activity.findViewById<EditText>(ResourceIds.mEditText).selectionEnd
        // temp was set in onTextChanged, which runs before this callback for the same edit, so it
        // is not null here.
        if (temp!!.length > activity.maxLength) {
            activity.findViewById<EditText>(ResourceIds.mEditText).text = s
            //光标移动到最后
            activity.findViewById<EditText>(ResourceIds.mEditText).setSelection(s.length)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        var temp1 = activity.findViewById<EditText>(ResourceIds.mEditText).text.toString()
        temp = s
        activity.findViewById<TextView>(ResourceIds.commit_tv).isEnabled = temp1.length > 0
    }
}
