/*
 * Handles the outcome of the avatar recorder's permission request. Either outcome dismisses the
 * pending dialog. Only when every permission is granted does it set camera facing 1 and a 1280x720
 * encode and preview size, initialise the recorder SDK, and start preview if the activity already
 * has a surface.
 */
package app.avatar.picker

import app.util3.PermissionCallback
import com.dd.base.utils.PermissionDialog
import com.talvetra.biz.pop.media.avatar.AvatarRecorderActivity
import com.mm.mediasdk.bean.MRSDKConfig
import lib.media.core.config.MRConfig
import location.ChannelUtils
import media.camera.config.VideoSize

class PermissionResultListener(
    var permissionDialog: PermissionDialog?,
    private val activity: AvatarRecorderActivity,
) : PermissionCallback {

    override fun onGranted(permissions: List<String>?, allGranted: Boolean) {
        permissionDialog?.dismiss()
        if(allGranted) {
            val server = activity.recorderViewModel
            val act = activity
            val config = MRConfig.obtain()
            config.cameraFacing = 1
            val size = VideoSize(1280, 720)
            config.setEncodeSize(size)
            config.previewSize = size

            // The SDK is initialised and prepared is set only while the activity is alive;
            // otherwise startPreview below returns without doing anything.
            if (!act.isFinishing && !act.isDestroyed) {
                server.recorder.initSdk(act, MRSDKConfig.Builder(config).build())
                server.prepared = true
            }

            server.recorder.setPreviewSize(ChannelUtils.screenWidth(), ChannelUtils.screenHeight())
            activity.surfaceHolder?.let {
                activity.recorderViewModel.startPreview(it)
            }
        }
    }

    override fun onDenied(permissions: List<String>?, neverAskAgain: Boolean) {
        permissionDialog?.dismiss()
    }

}
