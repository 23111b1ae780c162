/*
 * Reacts to the camera and storage permission request for the recorder activity. Each result first
 * dismisses the dialog held in the shared reference. A full grant sets up the recorder, applies
 * beauty settings if a surface exists and loads the quick album. Every other outcome ends by
 * finishing the activity, either through a settings dialog or a toast.
 */
package app.media.news.recorder

import app.dialog.NormalPopDialog
import app.util3.AppUtils
import app.util3.PermissionCallback
import app.util3.PermissionRequest
import com.dd.base.utils.PermissionDialog
import com.talvetra.biz.pop.media.news.NewsRecorderActivity
import kotlin.jvm.internal.Ref

/** Handles camera permission acquisition result. */
class RecordPermissionCallback(
    private val dialogHolder: Ref.ObjectRef<PermissionDialog?>,
    private val activity: NewsRecorderActivity,
) : PermissionCallback {

    override fun onGranted(permissions: List<String>?, isOk: Boolean) {
        dialogHolder.element?.dismiss()
        if (isOk) {
            activity.viewModel.initRecorder(activity)
            activity.surfaceHolder?.let {
                activity.viewModel.applyBeautyParams(it)
            }
            activity.viewModel.loadQuickAlbum(activity)
        } else {
            // When isOk is false, both confirming and cancelling finish the activity, and
            // confirming also opens the system permission settings.
            val permissionDialog = NormalPopDialog("权限设置",
                "该应用需要您的相机与存储权限协助你上传头像、发送图片，以及将您在应用内保存的图片保存到相册",
                "去设置",
                onConfirm = {
                    activity.finish()
                    PermissionRequest.openPermissionSettings(activity, permissions)
                },
                onCancel = {
                    activity.finish()
                })
            permissionDialog.show(activity.supportFragmentManager)
        }
    }

    override fun onDenied(permissions: List<String>?, isPermissionDisable: Boolean) {
        dialogHolder.element?.dismiss()
        // When isPermissionDisable is set, the same settings dialog appears; otherwise a toast
        // asks for camera access and the activity closes.
        if (isPermissionDisable) {
            val permissionDialog = NormalPopDialog("权限设置",
                "该应用需要您的相机与存储权限协助你上传头像、发送图片，以及将您在应用内保存的图片保存到相册",
                "去设置",
                onConfirm = {
                    activity.finish()
                    PermissionRequest.openPermissionSettings(activity, permissions)
                },
                onCancel = {
                    activity.finish()
                })
            permissionDialog.show(activity.supportFragmentManager)
        } else {
            AppUtils.showToastText("请打开摄像头权限")
            activity.finish()
        }
    }
}
