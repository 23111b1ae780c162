/*
 * Makes the fragment's caption view visible when its animation starts, so the show animation is
 * seen from its first frame.
 */
package app.media.news.recorder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class CaptionShowListener(private val fragment: NewsRecorderFragment) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        fragment.binding.captionView.visibility = View.VISIBLE
    }
}
