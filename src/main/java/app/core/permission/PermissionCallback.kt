/*
 * Receives whether overlay permission is granted once the permission fragment has checked it.
 */
package app.core.permission

interface PermissionCallback {
    fun onResult(granted: Boolean)
}
