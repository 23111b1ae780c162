/*
 * Takes an avatar photo on click. It creates an empty file named by the current millisecond time
 * in the avatar thumbnail folder, asks the recorder to write the capture there, and hands the
 * result to saveBitmapAndNotify, which ends in AvatarCaptureCallback returning the file.
 */
package app.avatar.picker

import android.view.View
import d.a.n.log.Log2
import app.storage2.StorageDirUtils
import app.storage2.StorageFolder
import app.util3.AppUtils
import com.talvetra.biz.pop.media.avatar.AvatarRecorderActivity
import java.io.File

class TakePhotoClickListener(
    private val activity: AvatarRecorderActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        if(AppUtils.isFastClick()) return
        val helper = activity.recorderViewModel
        // capture
        val callback = AvatarCaptureCallback(activity)

        val imageFile: File? = try {
            val imageFile = File(
                StorageDirUtils.resolveDirectory(StorageFolder.TALVETRA_AVATAR_THUMB),
                "${System.currentTimeMillis()}.jpg"
            )
            imageFile.createNewFile()
            imageFile
        } catch (e: Exception) {
            Log2.error("biz", "createImageFile=>${e.message}")
            // If the file cannot be created, the error is logged and no capture starts.
            null
        }

        imageFile?.let { file ->
            helper.recorder.setFilterOption(file.absolutePath) { result, exception ->
                AvatarRecorderHelper.saveBitmapAndNotify(file, callback, result, exception)
            }
        }
    }
}
