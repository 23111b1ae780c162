/*
 * Keeps the camera state for the capture screen and turns a captured image into an uploaded square
 * crop. The permission flow sets config and calls initSdk before setting ready, and setupPreview
 * then attaches a surface. saveBitmapResult runs after the recorder writes an image file, and it
 * hands the upload URL to the caller.
 */
package app.cylatia.ui

import android.graphics.Bitmap
import android.util.TypedValue
import android.view.SurfaceHolder
import androidx.lifecycle.ViewModel
import app.albums.upload.ImageUploadUtil
import app.filter.preset.v2.PresetFilters
import d.a.n.log.Log2
import app.util3.AppUtils
import camera.edit.CameraController
import camera.edit.CameraRecorder
import com.core.glcore.util.BitmapPrivateProtocolUtil
import location.ChannelUtils
import lib.media.core.config.MRConfig as CameraConfig
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt

class CylaTiaViewModel : ViewModel() {

    /**
     * Gate for setupPreview; it stays false until the SDK has been initialised on a live activity.
     */
    var ready = false
    val recorder: CameraController by lazy { CameraRecorder() }
    var config = CameraConfig.obtain()

    fun setupPreview(surfaceHolder: SurfaceHolder) {
        if (ready) {
            recorder.setPreviewDisplay(surfaceHolder)
            recorder.startRecording()
            // Applies every preset intensity under its mapped effect name, then applies the
            // default beauty pair.
            PresetFilters.intensityMap.forEach { (key, value) ->
                recorder.setFaceBeautyValue(PresetFilters.effectNameMap[key], value.toFloat())
            }
            recorder.setBeautyParams(PresetFilters.defaultIntensity.first, false, PresetFilters.defaultIntensity.second.toFloat())
        }
    }

    companion object {

        fun saveBitmapResult(file: File, callBack: (File, String) -> Unit, code: Int, e: Exception?) {
            // Code 0 marks a successful capture; any other code only logs the exception.
            if (code == 0) {
                var bm = BitmapPrivateProtocolUtil.getBitmap(file.absolutePath)
                try {
                    val f = File(file.path)
                    if (!f.exists()) {
                        f.createNewFile()
                    }
                    // The bitmap is read from the file before this stream truncates that same
                    // path, so the crop overwrites the original image.
                    BufferedOutputStream(FileOutputStream(f)).use { bos ->
                    // Crop a square of screen width, starting 219dp below the top
                    bm = Bitmap.createBitmap(
                        bm,
                        0,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 219f, ChannelUtils.getDisplayMetrics()).roundToInt(),
                        ChannelUtils.getScreenWidth(),
                        ChannelUtils.getScreenWidth()
                    )
                    // For example, at density 3 the crop starts at 657 px. If the bitmap is
                    // shorter than that plus the screen width, createBitmap throws, the catch
                    // below prints the error, and no upload happens.
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                    bos.flush()
                    bos.close()
                    }
                    ImageUploadUtil.uploadImage(file, { url -> callBack.invoke(file, url) }, { AppUtils.showToastText("表情包上传失败，请重试") })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Log2.errorThrowable("biz", e)
            }
        }
    }
}
