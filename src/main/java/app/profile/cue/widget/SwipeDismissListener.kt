/*
 * Dismisses the guide dialog on a fling that ends more than 50 px below its start, which is a
 * downward swipe. Other flings fall through to the default handling.
 */
package app.profile.cue.widget

import android.view.GestureDetector
import android.view.MotionEvent

class SwipeDismissListener(private val dialog: AppWidgetGuideDialog) : GestureDetector.SimpleOnGestureListener() {
    override fun onFling(
        e1: MotionEvent,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        if (e2.y - e1.y > 50) {
            dialog.dismiss()
            return true
        }
        return super.onFling(e1, e2, velocityX, velocityY)
    }
}
