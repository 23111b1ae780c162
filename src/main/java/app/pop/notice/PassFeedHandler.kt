/*
 * Handles a successful pass response for a shared photo. It picks exactly one of three outcomes
 * from the bean's flags.
 */
package app.pop.notice

import app.analytics.LogEventUtils
import app.feed.BottomDialogFragment
import app.pop.notice.dialog.AutoPassNoticeDialog
import app.util3.AppUtils
import com.talvetra.biz.pop.im.bean.FeedShareMessage
import com.talvetra.biz.pop.notification.NewPhotoNoticeActivity
import com.talvetra.biz.pop.profile.feed.bean.PassFeedBean

class PassFeedHandler(
    private val activity: NewPhotoNoticeActivity,
    private val message: FeedShareMessage
) : (PassFeedBean) -> Unit {
    override fun invoke(bean: PassFeedBean) {
        // windowUp is checked first, so when both flags are true only the dialog branch runs.
        if (bean.windowUp) {
            // The activity is not finished here. It finishes when this dialog is dismissed,
            // through NoticeFinishAction.
            val dialog: BottomDialogFragment = AutoPassNoticeDialog(
                NoticeFinishAction(
                    activity
                )
            )
            dialog.show(
                activity.supportFragmentManager,
                "AutoPassNoticeDialog"
            )
            // message.uid may be null. Calling toString on a null uid logs the text "null".
            LogEventUtils.logEventWithParams(
                "3-32",
                Pair("target_uid", message.uid.toString())
            )
        } else if (bean.reminder) {
            // Both of the remaining branches show a fixed toast and finish the activity at once.
            AppUtils.showToastText("对Ta的分享的内容已变更为自动通过，可在设置中修改")
            activity.finish()
        } else {
            AppUtils.showToastText("已通过，照片将展示在你的个人主页")
            activity.finish()
        }
    }
}
