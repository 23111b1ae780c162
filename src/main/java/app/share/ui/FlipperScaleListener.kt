/*
 * Forwards scale gestures to ImageFlipperScaleView's static helpers: updateScaleFactor on each
 * scale step and applyZoom when the gesture ends.
 */
package app.share.ui

import android.view.ScaleGestureDetector
import com.talvetra.biz.pop.profile.weight.ImageFlipperScaleView

/**
 * 缩放手势监听，交由 ImageFlipperScaleView 处理缩放过程与结束
 */
class FlipperScaleListener constructor(
    private val flipperView: ImageFlipperScaleView,
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        ImageFlipperScaleView.updateScaleFactor(flipperView, detector)
        // Returning true marks the step as handled, so the detector measures the next scale factor
        // from this event.
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        ImageFlipperScaleView.applyZoom(flipperView, detector)
    }
}
