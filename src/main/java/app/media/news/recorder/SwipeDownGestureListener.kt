/*
 * Hides the quick album on a downward fling.
 */
package app.media.news.recorder

import android.view.GestureDetector
import android.view.MotionEvent
import com.talvetra.biz.pop.media.news.NewsRecorderActivity

class SwipeDownGestureListener(
    private val activity: NewsRecorderActivity,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onFling(
        e1: MotionEvent,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Only vertical distance counts: a fling from y=100 to y=180 moves 80 pixels, which is
        // over 50, so it hides the album; velocity is ignored.
        if ((e2.y - e1.y) > 50) {
            activity.hideQuickAlbum()
            return true
        }
        return super.onFling(e1, e2, velocityX, velocityY)
    }
}
