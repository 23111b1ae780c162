/*
 * Passes comment-dialog events to the notification activity. A send calls sendReply with unchanged
 * arguments, and a dismissal clears the activity's replyDialog reference. Text changes are
 * ignored.
 */
package app.pop.notice

import app.comment.dialog.CommentInputDialog
import com.talvetra.biz.pop.notification.InteractiveNotificationActivity

class InteractiveNotificationListener(private val activity: InteractiveNotificationActivity) :
    CommentInputDialog.CommentInputListener {
    override fun onTextChanged(text: String) {
    }

    override fun onSend(feddId: String, toUid: String, content: String, isEmoticon: Boolean) {
        activity.sendReply(feddId, toUid, content, isEmoticon)
    }

    override fun onDismiss() {
        activity.replyDialog = null
    }
}
