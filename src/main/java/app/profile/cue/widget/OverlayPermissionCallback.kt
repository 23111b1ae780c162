/*
 * Receives the overlay permission result. When permission is granted, it stores the current video
 * and position in PlaybackState and opens the floating window. In either case the app then moves
 * to the background.
 */
package app.profile.cue.widget

import app.core.permission.PermissionCallback

class OverlayPermissionCallback(private val fragment: AppWidgetGuideDialog) : PermissionCallback {
    override fun onResult(granted: Boolean) {
        if (granted) {
            PlaybackState.Instance.instance.run {
                uri = fragment.videoUri
                position = fragment.binding.video.currentPosition
            }

            FloatingWindowHelper.showFloatingWindow(fragment.requireContext())

            fragment.activity?.moveTaskToBack(true)
        } else {
            fragment.activity?.moveTaskToBack(true)
        }
    }
}
