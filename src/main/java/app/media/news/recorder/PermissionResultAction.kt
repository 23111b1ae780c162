package app.media.news.recorder

import android.Manifest
import android.os.Looper
import app.util3.PermissionRequest

/**
 * Runs once beforeTakePhoto has answered. When the main thread is next idle the friend guide is
 * offered, then the views are set up, asking for the camera and storage first unless they are
 * granted. A tap on the no-permission screen asks again.
 */
internal class PermissionResultAction(private val fragment: NewsRecorderFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.flNoPermission.setOnClickListener(FragmentMenuClickListener(fragment))
        val granted = PermissionRequest.isGranted(
            fragment.requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
        val next: () -> Boolean = if (granted) ShareMenuAction(fragment) else RecorderPermissionAction(fragment)
        Looper.myQueue().addIdleHandler { next() }
    }
}
