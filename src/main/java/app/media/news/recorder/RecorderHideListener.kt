/*
 * Sets the activity's effect selection view to GONE once its animation ends, so the view stays
 * visible until the hide animation completes.
 */
package app.media.news.recorder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.talvetra.biz.pop.media.news.NewsRecorderActivity

internal class RecorderHideListener(private val activity: NewsRecorderActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.binding.effectSelectView.visibility = View.GONE
    }
}
