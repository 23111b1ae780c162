/*
 * Handles the processor's export result on a worker thread. On success, the file is copied to a
 * timestamped jpg in the camera folder, the gallery is notified, the source is deleted, and the
 * new path goes to onFinish. On failure, onFinish gets the original image and a toast is shown.
 */
package app.news.edit.upload.render

import app.device.util.AppContextHolder
import sticker.text.edit.gallery.GalleryNotifier
import sticker.text.edit.gallery.MediaStoreUtil
import app.util3.AppUtils
import d.a.n.log.Log2
import app.util.FileUtil
import base.util.thread.ThreadUtils
import camera.edit.PhotoCallbacks
import java.io.File

class SaveImageCallback(val onFinish: (String) -> Unit,
                               val exporter: EditImageExporter) : PhotoCallbacks.PhotoListener {
    override fun onSuccess(path: String) {
        ThreadUtils.execute {
            // If the copy throws, result keeps the processor's path, so onFinish still gets a
            // file.
            var result: String = path
            try {
                val srcFile = File(path)
                val destFile = File(
                    MediaStoreUtil.cameraPath,
                    "pop${System.currentTimeMillis()}.jpg"
                )
                FileUtil.copyFile(srcFile.absolutePath, destFile.absolutePath, true)
                GalleryNotifier.notifyGallery(AppContextHolder.context, destFile)
                srcFile.delete()
                result = destFile.absolutePath
            } catch (ex: Throwable) {
                Log2.errorThrowable("biz", ex)
            }
            // An empty path from the processor falls back to the original image.
            if (result.isEmpty()) {
                onFinish(exporter.originImage.absolutePath)
            } else {
                onFinish(result)
            }
        }
    }

    override fun onFailure() {
        ThreadUtils.execute {
            onFinish(exporter.originImage.absolutePath)
            AppUtils.showToastText("合成失败")
        }
    }

}
