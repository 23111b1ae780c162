/*
 * Returns the chosen picture to the caller. On confirm, it puts the file's URI into a result
 * intent with RESULT_OK and closes the screen.
 */
package app.popup.album

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.content.FileProvider
import com.talvetra.biz.pop.media.album.PopSingleSelectAlbumActivity
import app.util3.AppUtils
import java.io.File

/**
 * 确定按钮点击监听器
 */
class SingleSelectConfirmListener(
    private val activity: PopSingleSelectAlbumActivity,
    private val picPath: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (AppUtils.isFastClick()) {
            return
        }

        val intent = Intent()

        // On Android N and later, when toOutFlag is set, the URI comes from the app's FileProvider
        // and the receiver is granted read access. Otherwise a plain file URI is sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.toOutFlag) {
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val content = try {
                FileProvider.getUriForFile(
                    activity,
                    "${activity.packageName}.fileprovider",
                    File(picPath)
                )
            } catch (e: Exception) {
                // If the FileProvider cannot map the path, the read grant is cleared and a file
                // URI is sent instead.
                intent.flags = 0
                Uri.fromFile(File(picPath))
            }
            intent.data = content
        } else {
            intent.data = Uri.fromFile(File(picPath))
        }

        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
