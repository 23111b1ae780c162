/*
 * Turns a captured image file into a URI, returns it as the recorder activity's OK result and
 * closes that activity. From Android N it asks FileProvider for a content URI under the upload
 * helper's authority; before that it uses a plain file URI.
 */
package app.avatar.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.albums.upload.UploadFileHelper
import d.a.m.toast.ToastHelper
import app.device.util.AppContextHolder
import com.talvetra.biz.pop.media.avatar.AvatarRecorderActivity
import java.io.File

class AvatarCaptureCallback(
    private val activity: AvatarRecorderActivity
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The cast throws unless a File is passed; saveBitmapAndNotify passes the capture file.
        val file = value as File
        val intent = Intent()
        var uri: Uri?
        try {
            uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    AppContextHolder.context(), UploadFileHelper.fileProviderAuthority(),
                    file
                )
            } else {
                Uri.fromFile(file)
            }
        } catch (e: Exception) {
            // If the URI cannot be built, a toast is shown and the result is still OK but has null
            // data.
            ToastHelper.showSafely("无法读取图片，请在设置中打开\"存储权限\"", 0)
            uri = null
        }

        intent.data = uri
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
