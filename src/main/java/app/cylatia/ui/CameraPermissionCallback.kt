/*
 * Handles the camera permission result: both outcomes first dismiss the dialog held in dialogRef.
 * A full grant configures the shared view model's camera and starts the preview, while a partial
 * grant or a denial shows a toast and finishes the activity.
 */
package app.cylatia.ui

import app.util3.AppUtils
import app.util3.PermissionCallback
import com.dd.base.utils.PermissionDialog
import com.talvetra.biz.pop.media.cylatia.CylaTiaActivity
import com.mm.mediasdk.bean.MRSDKConfig
import kotlin.jvm.internal.Ref
import location.ChannelUtils
import media.camera.config.VideoSize

class CameraPermissionCallback(val dialogRef: Ref.ObjectRef<PermissionDialog>, val activity: CylaTiaActivity) : PermissionCallback {

    override fun onGranted(permissions: List<String>, isGetAll: Boolean) {
        dialogRef.element?.dismiss()
        if (isGetAll) {
            val viewModel = CylaTiaActivity.getViewModel(activity)
            viewModel.config.cameraFacing = 1
            // The same 1280x720 size is used for both encoding and preview, and it has to be in
            // config before the SDK is built from it below.
            val resolution = VideoSize(1280, 720)
            viewModel.config.setEncodeSize(resolution)
            viewModel.config.previewSize = resolution
            // The SDK is initialised and ready is set only on a live activity; setupPreview checks
            // ready, so a finishing activity never starts a preview.
            if (!activity.isFinishing && !activity.isDestroyed) {
                viewModel.recorder.initSdk(activity, MRSDKConfig.Builder(viewModel.config).build())
                viewModel.ready = true
            }
            viewModel.recorder.setPreviewSize(ChannelUtils.getScreenWidth(), ChannelUtils.getScreenHeight())
            val surfaceHolder = activity.surfaceHolder
            // The surface may not exist yet; when it does, the preview starts here.
            if (surfaceHolder != null) {
                activity.viewModel.value.setupPreview(surfaceHolder)
            }
        } else {
            AppUtils.showToastText("请打来摄像头&存储权限")
            activity.finish()
        }
    }

    override fun onDenied(permissions: MutableList<String>?, alwaysDenied: Boolean) {
        dialogRef.element?.dismiss()
        AppUtils.showToastText("请打来摄像头&存储权限")
        activity.finish()
    }
}
