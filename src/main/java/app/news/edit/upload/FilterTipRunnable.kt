package app.news.edit.upload

import androidx.fragment.app.FragmentActivity
import app.dialog.MarketLinkAction
import app.dialog.ShowPagedGuideAction
import app.dialog.StorePopDialog
import app.config.AppSettings
import app.storage.KvStore
import app.util3.AppUtils

/**
 * Counts its runs in the key-value store and, on the third, shows a store pop dialog whose confirm
 * opens a market link and whose cancel shows a paged guide.
 */
object FilterTipRunnable : Runnable {

    override fun run() {
        val activity = AppUtils.getTopActivity()
        if (activity is FragmentActivity) {
            KvStore.getInstance().run {
                var launchCount = getInt(AppSettings.launchCountKey, 0)
                // Pre-increment saves the new value, so a stored 2 becomes 3 and matches; later
                // runs exceed 3 and never show the dialog again.
                putValueSafely(AppSettings.launchCountKey, ++launchCount)

                if (launchCount == 3) {
                    // 计数达到3次时弹出提示
                    StorePopDialog(
                        confirm = MarketLinkAction(activity),
                        cancel = ShowPagedGuideAction(activity)
                    ).show(activity.supportFragmentManager)
                }
            }
        }
    }
}
