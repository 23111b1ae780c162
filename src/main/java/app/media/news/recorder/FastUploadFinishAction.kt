/*
 * Closes the fast upload activity, then navigates to news with status 1 and uploadComplete false,
 * but only when the view model from viewModelOf reports no upload running.
 */
package app.media.news.recorder

import d.a.d.a.media.MediaRouter
import com.talvetra.biz.pop.media.news.NewsFastUploadActivity

internal class FastUploadFinishAction(private val activity: NewsFastUploadActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
        if (!NewsFastUploadActivity.viewModelOf(activity).isUploading) {
            MediaRouter.navigateNews(
                status = 1, targetUser = activity.targetUser, uploadComplete = false
            )
        }
    }
}
