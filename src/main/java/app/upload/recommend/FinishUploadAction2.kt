/*
 * Finishes the upload activity first, then calls MediaRouter.navigateNews only when the view
 * model's hasMore is false.
 */
package app.upload.recommend

import d.a.d.a.media.MediaRouter
import com.talvetra.biz.pop.upload.UpLoadActivity

class FinishUploadAction2(private val activity: UpLoadActivity) :
    (() -> Unit) {
    override fun invoke() {
        activity.finish()
        if (!UpLoadActivity.viewModelOf(activity).hasMore) {
            MediaRouter.navigateNews()
        }
    }
}
