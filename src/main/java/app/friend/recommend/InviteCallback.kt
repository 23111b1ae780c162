/*
 * Bridges comment-input dialog events to an InteractiveNotificationFragment: sending becomes a
 * submitReply call, dismissal clears its replyDialog, and text changes are ignored.
 */
package app.friend.recommend

import app.comment.dialog.CommentInputDialog

class InviteCallback(
    private val owner: InteractiveNotificationFragment
) : CommentInputDialog.CommentInputListener {

    override fun onSend(
        feddId: String,
        toUid: String,
        content: String,
        isAnonymous: Boolean
    ) {
        owner.submitReply(feddId, toUid, content, isAnonymous)
    }

    override fun onDismiss() {
        owner.replyDialog = null
    }

    override fun onTextChanged(text: String?) {

    }
}
