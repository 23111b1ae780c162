/*
 * Handles downward flings. When the finger ends more than 50 pixels below its start, it hides the
 * top panel, shows the top bar and consumes the fling; for example, moving from y 100 to 160
 * qualifies.
 */
package app.media.news.recorder

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

internal class RecorderFlingListener(private val fragment: NewsRecorderFragment) : GestureDetector.SimpleOnGestureListener() {
    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (e2.y - e1.y > 50) {
            fragment.hideTopPanel()
            fragment.binding.topBar.visibility = View.VISIBLE
            return true
        }
        return super.onFling(e1, e2, velocityX, velocityY)
    }
}
