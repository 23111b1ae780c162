/*
 * Holds the avatar recorder's camera controller as a ViewModel and starts preview with preset
 * beauty values once the permission flow has set prepared. The controller is built lazily through
 * RecorderFactory. After a capture, saveBitmapAndNotify either rewrites the file as JPEG and posts
 * the callback to the main thread, or logs the reported exception.
 */
package app.avatar.picker

import android.graphics.Bitmap
import android.view.SurfaceHolder
import app.threadpool.AppThreadPool
import app.filter.preset.v2.PresetFilters
import d.a.n.log.Log2
import camera.edit.CameraController
import camera.edit.CameraRecorder as CameraEditController
import com.core.glcore.util.BitmapPrivateProtocolUtil
import androidx.lifecycle.ViewModel
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class AvatarRecorderHelper : ViewModel() {

    /**
     * Calling the RecorderFactory object invokes it, so the first access builds one
     * CameraEditController that later accesses reuse.
     */
    val recorder by lazy { RecorderFactory() }
    /**
     * Set by PermissionResultListener after initSdk succeeds; startPreview does nothing while this
     * is false.
     */
    var prepared: Boolean = false

    fun startPreview(holder: SurfaceHolder) {
        if(prepared) {
            recorder.setPreviewDisplay(holder)
            recorder.startRecording()

            // filter
            for ((key, value) in PresetFilters.intensityMap) {
                recorder.setFaceBeautyValue(PresetFilters.effectNameMap[key], value.toFloat())
            }
            recorder.setBeautyParams(PresetFilters.defaultIntensity.first.toInt(), false, PresetFilters.defaultIntensity.second.toFloat())
        }
    }

    object RecorderFactory : () -> CameraController {
        override fun invoke(): CameraController {
            return CameraEditController()
        }
    }

    companion object {
        fun saveBitmapAndNotify(
            it: File,
            callBack: (Any?) -> Unit,
            result: Int,
            exception: Exception?,
        ) {
            // Only result 0 counts as success; any other value just logs the exception and the
            // callback never runs.
            if (result == 0) {
                val bitmap =
                    BitmapPrivateProtocolUtil.getBitmap(it.absolutePath)

                try {
                    val f = File(it.path)
                    if (!f.exists()) {
                        f.createNewFile()
                    }
                    // re-encode the captured image as JPEG into the same file
                    val saveFile = f
                    val stream = FileOutputStream(saveFile)
                    val bufferedOutputStream = BufferedOutputStream(stream)
                    // use closes the buffered stream, and with it the file stream, even if
                    // compress throws.
                    bufferedOutputStream.use {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream)
                        bufferedOutputStream.flush()
                    }

                    // AvatarCaptureCallback sets the activity result and finishes it, so it runs
                    // on the main thread.
                    AppThreadPool.runOnMainThread {
                        callBack.invoke(it)
                    }
                } catch (e: Exception) {
                    // A failed write is only printed; the callback is skipped, so the recorder
                    // screen stays open.
                    e.printStackTrace()
                }
            } else {
                Log2.errorThrowable("biz", exception)
            }
        }
    }
}
