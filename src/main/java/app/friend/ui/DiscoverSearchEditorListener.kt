/*
 * Handles the search or done key in the discover-friend search box. If a result fragment is
 * already attached under the tag DiscoverFriendSearchFragment, it gets the trimmed keyword and
 * reruns its search. Otherwise a new fragment carrying the keyword in its arguments is added. Both
 * paths then hide the keyboard.
 */
package app.friend.ui

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.friend.recommend.SearchFriendFragment
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.friend.DiscoverFriendActivity

class DiscoverSearchEditorListener(private val activity: DiscoverFriendActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Other actions return false, so the editor's default handling still runs.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
            return false
        }
        val input = activity.binding.etSearch.text.toString()
            .trim()
        val searchFragment =
            activity.supportFragmentManager.findFragmentByTag("DiscoverFriendSearchFragment")
        if (searchFragment is SearchFriendFragment) {
            searchFragment.keyWord = input
            val bundle = Bundle()
            // The arguments are rewritten along with keyWord, so both hold the latest keyword.
            bundle.putString("keyWord", searchFragment.keyWord)
            searchFragment.arguments = bundle
            searchFragment.searchFriends()
        } else {
            val fragment = SearchFriendFragment()
            val args = Bundle()
            args.putString("keyWord", input)
            fragment.arguments = args
            // This tag must equal the one looked up above. Otherwise every search adds another
            // fragment.
            activity.supportFragmentManager.beginTransaction()
                .add(R.id.discover_friend_search_result, fragment, "DiscoverFriendSearchFragment")
                .commit()
        }
        val im = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (im is InputMethodManager) {
            im.hideSoftInputFromWindow(activity.binding.etSearch.windowToken, 0)
        }
        return true
    }

}
