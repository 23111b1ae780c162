/*
 * Callback that finishes the upload activity, first calling MediaRouter.navigateNews when the
 * activity's view model reports hasMore as false.
 */
package app.upload.recommend

import d.a.d.a.media.MediaRouter
import com.talvetra.biz.pop.upload.UpLoadActivity

class ConfirmExitAction(private val activity: UpLoadActivity) :
    (() -> Unit) {
    override fun invoke() {
        if (!UpLoadActivity.viewModelOf(activity).hasMore) {
            MediaRouter.navigateNews()
            activity.finish()
        } else {
            activity.finish()
        }
    }
}
