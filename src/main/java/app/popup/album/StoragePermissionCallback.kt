/*
 * Turns the permission request outcome into one Boolean for the given callback, first dismissing
 * the explanation dialog held in the shared reference if one was shown. True is passed only when
 * all requested permissions were granted, and any denial gives false.
 */
package app.popup.album

import app.util3.PermissionCallback
import com.dd.base.utils.PermissionDialog
import kotlin.jvm.internal.Ref

// 权限回调处理
class StoragePermissionCallback(
    private val dialogRef: Ref.ObjectRef<PermissionDialog>,
    private val callback: (Boolean) -> Unit
) : PermissionCallback {

    override fun onGranted(permissions: MutableList<String>?, allGranted: Boolean) {
        dialogRef.element?.dismiss()
        if (allGranted) {
            callback(true)
        } else {
            callback(false)
        }
    }

    override fun onDenied(permissions: MutableList<String>?, permanentlyDenied: Boolean) {
        dialogRef.element?.dismiss()
        callback(false)
    }
}
