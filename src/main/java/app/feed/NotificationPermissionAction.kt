/*
 * Asks for the notification permission. When the permission is missing, an explanation dialog is
 * shown first. A request is then issued whose result goes to PermissionDenyListener, and the start
 * pop flow is paused.
 */
package app.feed

import app.device.PermissionDesc
import app.pop.flow.StartPopFlowManager
import com.dd.base.utils.PermissionDialog
import app.util3.PermissionRequest
import kotlin.jvm.internal.Ref

class NotificationPermissionAction (private val fragment: MessageFragment): () -> Unit {
    override fun invoke() {
        val hasPermission = PermissionRequest.isGranted(fragment.getContext(),
            "android.permission.NOTIFICATION_SERVICE")
        // Explanation dialog shown while the request is pending; handed on to the result listener
        val dialogRef = Ref.ObjectRef<PermissionDialog>()
        if(!hasPermission) {
            val dialog = PermissionDialog(fragment.requireContext(),
                PermissionDesc.PERMISSION_DESC_NOTIFICATION_SERVICE)
            dialogRef.element = dialog
            dialog.show()
        }

        // The request runs whether or not the permission is already granted; when it is granted,
        // dialogRef.element stays null.
        val request = PermissionRequest(fragment.activity)
        request.permission("android.permission.NOTIFICATION_SERVICE")
        request.request(PermissionDenyListener(dialogRef))
        StartPopFlowManager.get().pauseFlow()
    }
}
