/*
 * On a click, sends mode 1 of the auto-pass request for the activity's current share message, with
 * PassFeedHandler handling a success.
 */
package app.pop.notice

import android.view.View
import com.talvetra.biz.pop.login.UserManager
import app.util3.AppUtils
import com.talvetra.biz.pop.notification.NewPhotoNoticeActivity

class PhotoSharePassClickListener(private val activity: NewPhotoNoticeActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isFastDoubleClick()) {
            // The click does nothing when no share message is set. A null feedId or uid is sent as
            // an empty string.
            val message = (activity.shareMessage ?: return)
            activity.sendAutoPassRequest(
                message.feedId ?: "",
                message.uid ?: "",
                1,
                UserManager.getInstance().userId,
                PassFeedHandler(activity, message)
            )

        }
    }
}
