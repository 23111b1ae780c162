package app.feed

import app.util3.PermissionCallback
import com.dd.base.utils.PermissionDialog
import kotlin.jvm.internal.Ref

/**
 * The notification-permission request's result: the explanation dialog (if one was shown) goes away on either answer.
 */
class PermissionDenyListener(private val dialogRef: Ref.ObjectRef<PermissionDialog>) : PermissionCallback {
    override fun onGranted(permissions: List<String>, all: Boolean) {
        dialogRef.element?.dismiss()
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        dialogRef.element?.dismiss()
    }
}
