/*
 * Turns the search or done key in SearchActivity's input box into a call to showSearchResult with
 * the trimmed text. Only those two actions are consumed.
 */
package app.friend.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.talvetra.biz.pop.friend.SearchActivity

class SearchEditorListener(private val activity : SearchActivity): TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            val keyWord =
                activity.binding.input.text.toString().trim()
            // An empty or all-space box passes an empty string.
            activity.showSearchResult(keyWord)
            return true
        }
        return false
    }

}
