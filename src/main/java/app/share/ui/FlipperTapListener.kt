/*
 * On a confirmed single tap, which GestureDetector reports only after ruling out a double tap,
 * calls the flipper view's clickListener if one is set.
 */
package app.share.ui

import android.view.GestureDetector
import android.view.MotionEvent
import com.talvetra.biz.pop.profile.weight.ImageFlipperScaleView

/**
 * 单击确认后，触发视图设置的点击监听
 */
class FlipperTapListener(private val flipperView: ImageFlipperScaleView) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        flipperView.clickListener?.onClick(flipperView)
        return true
    }
}
