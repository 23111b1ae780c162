package app.news.edit.upload

import android.view.View
import d.a.d.a.media.MediaRouter
import app.util3.AppUtils
import com.talvetra.biz.pop.media.news.edit.NewsEditActivity

/**
 * Ignores rapid repeat clicks; otherwise it goes to the news page with the activity's status,
 * share content and target name unless opened from the main page, then finishes the activity.
 */
class ExitClickListener(private val activity: NewsEditActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (AppUtils.isFastClick()) return

        if (!activity.fromMainPage) {
            MediaRouter.navigateNews(
                status = activity.status,
                targetUser = activity.viewModel.shareContent,
                targetUserName = activity.targetUserName
            )
        }

        activity.finish()
    }
}
