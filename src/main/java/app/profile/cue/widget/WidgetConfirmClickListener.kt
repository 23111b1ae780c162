/*
 * Handles the confirm button of the widget guide dialog. With overlay permission, it hands the
 * video and position to PlaybackState, shows the floating window and sends the app to the
 * background. Without permission, a prompt offers to request it, and cancelling the prompt just
 * sends the app to the background.
 */
package app.profile.cue.widget

import android.view.View
import app.analytics.LogEventUtils
import app.core.permission.PermissionUtils
import app.dialog.NormalPopDialog
import app.util3.AppUtils

class WidgetConfirmClickListener(private val fragment: AppWidgetGuideDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) return

        val context = fragment.requireContext()

        if (PermissionUtils.isOverlayPermissionGranted(context)) {
            PlaybackState.Instance.instance.run {
                uri = fragment.videoUri
                position = fragment.binding.video.currentPosition
            }

            FloatingWindowHelper.showFloatingWindow(fragment.requireContext())

            fragment.activity?.moveTaskToBack(true)
        } else {
            val dialog = NormalPopDialog(
                title = "开启悬浮窗权限",
                info = "开启后可在桌面观看小组件添加教程视频",
                confirmString = "去开启",
                onConfirm = RequestOverlayPermissionAction(fragment),
                onCancel = MoveToBackAction(fragment)
            )
            dialog.show(fragment.parentFragmentManager)
        }
        // The logged event depends on whether the dialog was opened from the guide, and it is sent
        // in both permission branches.
        val type = if (fragment.fromGuide) {
            "1-13"
        } else {
            "1-11"
        }
        LogEventUtils.logEvent(type)

    }

}
