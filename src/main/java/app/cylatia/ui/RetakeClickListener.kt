/*
 * Discards the current shot and returns to the live preview. It clears the stored file and text,
 * restarts the camera when a surface exists, and restores the bottom controls while hiding the
 * thumbnail and watermark.
 */
package app.cylatia.ui

import android.view.View
import app.util3.AppUtils
import com.talvetra.biz.pop.media.cylatia.CylaTiaActivity

class RetakeClickListener(val activity: CylaTiaActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) {
            return
        }
        activity.file = null
        activity.pendingText = ""
        val surfaceHolder = activity.surfaceHolder
        if (surfaceHolder != null) {
            activity.viewModel.value.let {
                it.recorder.switchCamera()
                // The recorder switches camera and pauses the preview, then re-initialises; the
                // preview restarts only if initCamera returns true.
                it.recorder.pausePreview()
                CylaTiaActivity.getViewModel(activity).let { viewModel ->
                    val cameraResult = viewModel.recorder.initCamera(
                        activity,
                        viewModel.config
                    )
                    if (cameraResult) {
                        viewModel.recorder.startPreview()
                        viewModel.setupPreview(surfaceHolder)
                    }
                }
            }
        }
        // The UI is reset even when there is no surface.
        activity.binding.flBottom.visibility = View.VISIBLE
        activity.binding.ivThumb.visibility = View.GONE
        activity.binding.ivWatermark.visibility = View.GONE
    }
}
