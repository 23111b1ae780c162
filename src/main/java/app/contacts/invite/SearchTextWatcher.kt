/*
 * Drives the contact search from the search field: each text change toggles the clear icon and
 * either resets the result list or starts a search with the full current text. Only onTextChanged
 * does any work.
 */
package app.contacts.invite

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import java.util.ArrayList

class SearchTextWatcher(private val fragment: NewsShareSearchFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Null or emptied input hides the clear icon and posts an empty list instead of
        // searching.
        if (s.isNullOrEmpty()) {
            fragment.binding.ivSearchDelete.visibility = View.GONE
            fragment.viewModel.allContacts.value = ArrayList()
        } else {
            fragment.binding.ivSearchDelete.visibility = View.VISIBLE
            // The search needs the activity, so a detached fragment skips the query while the
            // clear icon still shows.
            fragment.activity?.let {
                val viewModel = fragment.viewModel
                viewModel.searchUser(it, s.toString())
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
