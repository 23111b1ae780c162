package app.media.news.recorder

import android.Manifest
import app.pop.flow.StartPopFlowManager
import app.util3.PermissionRequest

/**
 * Runs once beforeTakePhoto has answered. As step 0 of the start pop flow the friend guide is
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
        StartPopFlowManager.DEFAULT.addFlow(0, next)
    }
}
