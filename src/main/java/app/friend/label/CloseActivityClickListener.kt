/*
 * Closes the invite activity on click, ignoring taps that AppUtils.isFastClick reports as too
 * quick.
 */
package app.friend.label

import android.view.View
import com.talvetra.biz.pop.media.news.invite.NewsInviteActivity
import app.util3.AppUtils

class CloseActivityClickListener(private val activity: NewsInviteActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.isFastClick()) {
            return
        }
        activity.finish()
    }
}
