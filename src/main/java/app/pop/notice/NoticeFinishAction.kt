/*
 * Wraps the notice activity's finish as a function value, so it can serve as a dialog dismiss
 * callback.
 */
package app.pop.notice

import com.talvetra.biz.pop.notification.NewPhotoNoticeActivity

class NoticeFinishAction(private val activity: NewPhotoNoticeActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
