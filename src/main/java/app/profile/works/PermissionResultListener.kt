/*
 * Relays a permission result to a boolean callback after dismissing the explanatory dialog.
 */
package app.profile.works

import app.util3.PermissionCallback
import com.dd.base.utils.PermissionDialog
import kotlin.jvm.internal.Ref

internal class PermissionResultListener(
    val dialogRef: Ref.ObjectRef<PermissionDialog>,
    val callback: Function1<Boolean, Unit>
) : PermissionCallback {
    override fun onRefused(permissions: List<String>, neverAsked: Boolean) {
        // The dialog is read through the holder when the result arrives, so one assigned after
        // this listener was built is still dismissed.
        dialogRef.element?.dismiss()
        callback.invoke(false)
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        dialogRef.element?.dismiss()
        // Unlike onRefused, this forwards the do-not-ask-again flag.
        callback.invoke(doNotAskAgain)
    }
}
