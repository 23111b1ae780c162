package location

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.util.DisplayMetrics
import com.mm.mediasdk.bean.RecorderInitConfig
import media.camera.config.VideoSize

object ChannelUtils {

    /**
     * The distribution channel named by the manifest meta-data "CHANNEL"; null when none is set.
     */
    @JvmStatic
    fun getChannel(context: Context): String? = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL")
    } catch (e: Exception) {
        null
    }

    // The media SDK's init config and app id, set by XApplication.init.
    @JvmField
    var appId: String? = null

    // The photo being processed for the edit screen; ImageProcessor drops it when released.
    @JvmField
    var cache: Any? = null

    private var config: RecorderInitConfig? = null

    private val photoParams = PhotoParams()

    private val photoReport = PhotoReport()

    @JvmStatic
    fun setConfig(initConfig: RecorderInitConfig) {
        config = initConfig
    }

    @JvmStatic
    fun getConfig(): RecorderInitConfig = config!!

    @JvmStatic
    fun displayMetrics(): DisplayMetrics = Resources.getSystem().displayMetrics

    @JvmStatic
    fun getDisplayMetrics(): DisplayMetrics = displayMetrics()

    @JvmStatic
    fun screenWidth(): Int = displayMetrics().widthPixels

    @JvmStatic
    fun getScreenWidth(): Int = screenWidth()

    @JvmStatic
    fun screenHeight(): Int = displayMetrics().heightPixels

    @JvmStatic
    fun getScreenHeight(): Int = screenHeight()

    /**
     * The capture size for the wanted size and ratio; the camera stand-in takes any size, so this
     * is the wanted size.
     */
    @JvmStatic
    fun selectMatchSize(context: Context, wanted: VideoSize, cameraId: Int, ratio: Float): VideoSize = wanted

    // The largest photo the edit screen processes: screen wide, 3:4 like a capture.
    @JvmStatic
    fun photoWidth(): Int = screenWidth()

    @JvmStatic
    fun photoHeight(): Int = screenWidth() * 4 / 3

    @JvmStatic
    fun sdk(): PhotoParams = photoParams

    @JvmStatic
    fun getReport(): PhotoReport = photoReport

    /** What the media SDK is told about the photo it processes. */
    class PhotoParams {
        var originWidth = 0
        var originHeight = 0
        var detectBodyJoint = false
        var detectFace = false

        fun setPhotoOriginWidth(width: Int) { originWidth = width }

        fun setPhotoOriginHeight(height: Int) { originHeight = height }

        fun setPhotoDetectBodyJoint(detect: Boolean) { detectBodyJoint = detect }

        fun setPhotoDetectFace(detect: Boolean) { detectFace = detect }
    }

    /** What the media SDK reports about a saved photo. */
    class PhotoReport {
        var photoFileSize = 0L
        var photoFileWidth = 0
        var photoFileHeight = 0
        var photoFileFormat: String? = null
    }
}
