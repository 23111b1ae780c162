/*
 * Runs after a successful share. When the stored FRIEND_PASS_KEY flag is true, it closes the
 * activity and shows a toast. Otherwise it shows UploadSuccessDialog and hands it
 * FinishAfterStatAction, which sets that flag and finishes the activity.
 */
package app.media.news.recorder

import app.util3.AppUtils
import app.config.AppSettings
import app.dialog.UploadSuccessDialog
import app.storage.KvStore
import com.talvetra.biz.pop.media.news.NewsFastUploadActivity

internal class FastUploadGuardAction(private val activity: NewsFastUploadActivity) : () -> Unit {
    override fun invoke() {
        if (KvStore.getInstance().getBoolean(AppSettings.FRIEND_PASS_KEY, false)) {
            activity.finish()
            AppUtils.showToastText("已上传，好友通过后即可展示你上传的内容")
            return
        }
        UploadSuccessDialog(FinishAfterStatAction(activity)).show(activity.supportFragmentManager)
    }
}
