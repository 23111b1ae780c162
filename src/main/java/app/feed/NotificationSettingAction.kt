/*
 * When notification permission is not granted, shows a prompt dialog whose confirm button runs
 * NotificationPermissionAction. If it is already granted, the start pop flow is finished.
 */
package app.feed

import app.dialog.NormalPopDialog
import app.pop.flow.StartPopFlowManager
import app.util3.PermissionRequest

class NotificationSettingAction (private val fragment: MessageFragment) : () -> Boolean {

    override fun invoke() : Boolean{

        val hasPermission = PermissionRequest.isGranted(
            fragment.getContext(),
            "android.permission.NOTIFICATION_SERVICE"
        )
        if (!hasPermission) {
            NormalPopDialog("通知权限设置",
                "获取通知权限，便于系统及时通知您在app内的相关消息",
                    "去设置", onConfirm = NotificationPermissionAction(fragment)
                ).show(fragment.parentFragmentManager)
        } else {
            StartPopFlowManager.get().finishFlow()
        }
      // Returns false on both branches.
      return false
    }
}
