/*
 * Watches the friend list in CueActivity and asks the activity's view model for more users when
 * scrolling stops at the end of the list.
 */
package app.profile.cue

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.CueActivity

// Requests the next page once the list has been scrolled to its last item
class LoadMoreScrollListener(private val activity: CueActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The check runs only once the scroll settles, not for every intermediate scroll position.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = activity.findViewById<RecyclerView>(R.id.recycler_view).layoutManager as LinearLayoutManager
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            val totalCount = layoutManager.itemCount
            // With 20 items the last index is 19, so this passes once item 19 is visible. An empty
            // list also passes, since NO_POSITION (-1) >= 0 - 1.
            if (lastVisibleItem >= totalCount - 1) {
                val viewModel = activity.viewModel
                if (!viewModel.hasMore && !viewModel.pager.noMore) {
                    // A missing remoteUid is sent as an empty string.
                    activity.viewModel.queryCueFriendUserList(UserManager.getInstance().userId, activity.remoteUid?:"")
                }
            }
        }
    }
}
