/*
 * Stores true under FRIEND_PASS_KEY, then finishes the activity; FastUploadGuardAction reads that
 * flag to skip its dialog on later runs.
 */
package app.media.news.recorder

import com.talvetra.biz.pop.media.news.NewsFastUploadActivity
import app.config.AppSettings
import app.storage.KvStore

internal class FinishAfterStatAction(private val activity: NewsFastUploadActivity) : () -> Unit {
    override fun invoke() {
        KvStore.getInstance().putValueSafely(AppSettings.FRIEND_PASS_KEY, true)
        activity.finish()
    }
}
