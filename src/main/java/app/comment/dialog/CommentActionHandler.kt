/*
 * Removes a deleted comment from the dialog's lists and asks the server to delete it, branching on
 * the tab index. Tab 1 searches the text adapter and the view model's textList by commentId,
 * removes each match, then calls deleteComment with kind "1". Tab 2 does the same with the face
 * adapter, commentList and kind "2". Each branch ends by logging an analytics event with the feed,
 * target and post user ids. Any other tab index does nothing.
 */
package app.comment.dialog

import app.analytics.LogEventUtils
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.profile.comment.bean.CommentItemBean

class CommentActionHandler(private val owner: CommentDialogFragment) : CommentActionListener {

    override fun onDelete(itemBean: CommentItemBean, feedId: String, tabIndex: Int) {
        if (tabIndex == 1) {
            var index = -1
            for (i in 0 until owner.textAdapter.data.size) {
                // Adapter items are cast to CommentItemBean and matched by commentId, and only the
                // first match is taken.
                if (itemBean.commentId == (owner.textAdapter.data[i] as CommentItemBean).commentId) {
                    index = i
                    break
                }
            }
            // Each list is searched on its own, so a comment missing from one list is still
            // removed from the other.
            if (index != -1) {
                owner.textAdapter.remove(index)
            }

            index = -1
            for (i in 0 until owner.viewModel.textList.size) {
                if (itemBean.commentId == owner.viewModel.textList[i].commentId) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                owner.viewModel.textList.removeAt(index)
            }
            // The server delete is requested even when neither local list held the comment.
            owner.viewModel.deleteComment(
                feedId,
                itemBean.commentId,
                "1",
                UserManager.getInstance().userId
            )
            // A null postUid is logged as an empty string, and the type is "0" here but "1" on tab
            // 2.
            LogEventUtils.logEventWithParams(
                "4-10",
                "feed_id" to feedId,
                "target_uid" to owner.toUid,
                "post_uid" to (owner.postUid ?: ""),
                "type" to "0"
            )

        } else if (tabIndex == 2) {
            var index = -1
            for (i in 0 until owner.faceAdapter.data.size) {
                if (itemBean.commentId == (owner.faceAdapter.data[i] as CommentItemBean).commentId) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                owner.faceAdapter.remove(index)
            }
            index = -1
            for (i in 0 until owner.viewModel.commentList.size) {
                if (itemBean.commentId == owner.viewModel.commentList[i].commentId) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                owner.viewModel.commentList.removeAt(index)
            }
            owner.viewModel.deleteComment(
                feedId,
                itemBean.commentId,
                "2",
                UserManager.getInstance().userId
            )
            LogEventUtils.logEventWithParams(
                "4-10",
                "feed_id" to feedId,
                "target_uid" to owner.toUid,
                "post_uid" to (owner.postUid ?: ""),
                "type" to "1"
            )
        }
    }
}
