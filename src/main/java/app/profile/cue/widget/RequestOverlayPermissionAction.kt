/*
 * Requests overlay permission by setting PermissionFragment's static callback and attaching a new
 * PermissionFragment. commitAllowingStateLoss lets this run even after the activity state has been
 * saved.
 */
package app.profile.cue.widget

import app.core.permission.PermissionFragment

class RequestOverlayPermissionAction(private val fragment: AppWidgetGuideDialog) : () -> Unit{
    override fun invoke() {
        val activity = fragment.requireActivity()

        PermissionFragment.callback = OverlayPermissionCallback(fragment)

        activity.fragmentManager.beginTransaction()
            .add(PermissionFragment(), activity.localClassName)
            .commitAllowingStateLoss()
    }
}
