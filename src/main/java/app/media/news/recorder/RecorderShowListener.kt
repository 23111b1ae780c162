/*
 * Makes the activity's effect selection view visible when its animation starts, so the show
 * animation is visible from its first frame.
 */
package app.media.news.recorder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.talvetra.biz.pop.media.news.NewsRecorderActivity

internal class RecorderShowListener(private val activity: NewsRecorderActivity) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        activity.binding.effectSelectView.visibility = View.VISIBLE
    }
}
