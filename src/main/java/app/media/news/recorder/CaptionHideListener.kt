/*
 * Removes the fragment's caption view from layout once its hide animation ends, so it stays
 * visible until the animation finishes.
 */
package app.media.news.recorder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class CaptionHideListener(private val fragment: NewsRecorderFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.binding.captionView.visibility = View.GONE
    }
}
