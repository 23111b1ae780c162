/*
 * Close handler that stores a closed flag in KvStore, finishes the host activity, and opens the
 * news screen when the view model reports no further pages.
 */
package app.upload.recommend

import d.a.d.a.media.MediaRouter
import app.storage.KvStore
import app.config.AppSettings

class CloseActivityAction(private val recommendFragment: RecommendFragment):Function0<Unit> {
    override fun invoke() {
        KvStore.getInstance().putValueSafely(AppSettings.uploadRecommendClosedKey, true)
        recommendFragment.activity?.finish()
        if (!recommendFragment.viewModel.hasMore) {
            MediaRouter.navigateNews(0, 0, "", "", false, false, true)
        }
    }
}
