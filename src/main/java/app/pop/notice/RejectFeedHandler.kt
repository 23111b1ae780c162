/*
 * Handles a reject response: it shows a fixed toast, finishes the notice activity and logs an
 * event. The bean's contents are not read.
 */
package app.pop.notice

import app.analytics.LogEventUtils
import app.util3.AppUtils
import com.talvetra.biz.pop.notification.NewPhotoNoticeActivity
import com.talvetra.biz.pop.profile.feed.bean.PassFeedBean

class RejectFeedHandler(private val activity: NewPhotoNoticeActivity) :
    (PassFeedBean) -> Unit {
    override fun invoke(bean: PassFeedBean) {
        AppUtils.showToastText("你未通过该条分享，照片将不展示")
        activity.finish()
        LogEventUtils.logEvent("3-55")
    }
}
