/*
 * On a confirmed single tap, draws the focus indicator at the tap point and asks the view model to
 * focus there, passing the raw coordinates with the preview's width and height. Returning false
 * leaves the event unconsumed.
 */
package app.media.news.recorder

import android.graphics.Point
import android.view.GestureDetector
import android.view.MotionEvent

internal class RecorderTapListener(private val fragment: NewsRecorderFragment) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        fragment.binding.focusView.showAt(Point(e.x.toInt(), e.y.toInt()))
        fragment.viewModel.focusAt(
            e.x, e.y, fragment.binding.previewView.width, fragment.binding.previewView.height, true
        )
        return false
    }
}
