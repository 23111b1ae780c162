/*
 * On click, skipping taps that AppUtils.isFastClick rejects, calls feedInvite on the invite view
 * model with fixed arguments 1, 2, 1, then logs event 6-8 with class 4.
 */
package app.friend.label

import android.view.View
import app.analytics.LogEventUtils
import com.talvetra.biz.pop.media.news.invite.NewsInviteActivity
import app.util3.AppUtils

class InviteClassFourClickListener(private val activity: NewsInviteActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.isFastClick()) {
            return
        }
        NewsInviteActivity.viewModelOf(activity).feedInvite(activity, 1, 2, 1)

        LogEventUtils.logEventWithParams(
            "6-8",
            "type" to "1",
            "class" to "4"
        )
    }
}
