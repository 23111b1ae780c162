/*
 * Turns a confirmed single tap into a focus marker at the tap point and a manual focus on the
 * activity's surface view, which also stops face-driven autofocus in the view model.
 */
package app.media.news.recorder

import android.graphics.Point
import android.view.GestureDetector
import android.view.MotionEvent
import com.talvetra.biz.pop.media.news.NewsRecorderActivity

class RecorderTapListener2(val activity: NewsRecorderActivity) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val binding = activity.binding
        val point = Point(e.x.toInt(), e.y.toInt())
        binding.focusView.showAt(point)
        //完成点击对焦
        val viewModel = activity.viewModel
        viewModel.focusAt(
                e.x,
                e.y,
                binding.surfaceView.width, binding.surfaceView.height, true
        )
        return true
    }
}
