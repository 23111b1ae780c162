/*
 * On a click, sends mode 2 of the same auto-pass request, with RejectFeedHandler handling a
 * success. The handler does not need the message.
 */
package app.pop.notice

import android.view.View
import com.talvetra.biz.pop.login.UserManager
import app.util3.AppUtils
import com.talvetra.biz.pop.notification.NewPhotoNoticeActivity

class PhotoShareRejectClickListener(private val activity: NewPhotoNoticeActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isFastDoubleClick()) {
            // The click returns silently if there is no share message. A missing feedId or uid
            // becomes an empty string.
            val message = (activity.shareMessage ?: return)
            activity.sendAutoPassRequest(
                message.feedId ?: "",
                message.uid ?: "",
                2,
                UserManager.getInstance().userId,
                RejectFeedHandler(activity)
            )
        }
    }
}
