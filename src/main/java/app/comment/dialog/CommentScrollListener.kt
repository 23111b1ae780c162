/*
 * Loads the next page of comments when the list is scrolled to its end. When scrolling stops, it
 * checks whether the last item is visible. If no request is already running and the pager still
 * has more, it asks the view model for comments on the owner's feed.
 */
package app.comment.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ResourceIds
import com.talvetra.biz.pop.login.UserManager

class CommentScrollListener(private val owner: CommentDialogFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The list is looked up again from the owner's view rather than taken from the
            // callback argument, so owner.view must be non-null here or this throws.
            val recyclerView = owner.view!!.findViewById<RecyclerView>(
                ResourceIds.text_recycler_view
            )

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            val totalItemCount = layoutManager.itemCount

            // For example, with 20 items a last visible position of 19 meets 19 ≥ 19 and triggers
            // a load.
            if (lastVisiblePosition >= totalItemCount - 1 && !owner.viewModel.commentLoading && !owner.viewModel.commentPager.noMore) {
                owner.viewModel.requestComments(owner.feedId, UserManager.getInstance().userId)
            }
        }
    }
}
