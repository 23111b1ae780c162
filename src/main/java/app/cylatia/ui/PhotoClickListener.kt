/*
 * Captures a photo on click. It creates an empty timestamped jpg in the emoji folder and asks the
 * recorder to write the frame there. The result then goes through saveBitmapResult, whose upload
 * callback stores the file and URL on the activity and plays the scale animation.
 */
package app.cylatia.ui

import android.view.View
import app.util3.AppUtils
import d.a.n.log.Log2
import app.storage2.StorageDirUtils
import app.storage2.StorageFolder
import com.talvetra.biz.pop.media.cylatia.CylaTiaActivity
import java.io.File

class PhotoClickListener(val activity: CylaTiaActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (AppUtils.isFastClick()) {
            return
        }
        val viewModel = CylaTiaActivity.getViewModel(activity)
        // Runs only after a successful upload; the second argument is the upload URL, which is
        // kept as pendingText for SendClickListener.
        val callBack: (File, String) -> Unit = { file, guid ->
            activity.file = file
            activity.pendingText = guid
            activity.scaleAnimator.addListener(PhotoAnimatorListener(activity))
            activity.scaleAnimator.start()
        }
        // If the directory or the file cannot be created, the error is logged and the click does
        // nothing.
        val imageFile: File? = try {
            val imgFname = "${System.currentTimeMillis()}.jpg"
            val imageDir = StorageDirUtils.resolveDirectory(StorageFolder.TALVETRA_FILES_EMOJI)
            val imageFile = File(imageDir, imgFname)
            imageFile.createNewFile()
            imageFile
        } catch (e: Exception) {
            Log2.error("biz", "createImageFile=>${e.message}")
            null
        }
        imageFile?.let {
            viewModel.recorder.setFilterOption(it.absolutePath) { code, e ->
                CylaTiaViewModel.saveBitmapResult(it, callBack, code, e)
            }
        }
    }
}
