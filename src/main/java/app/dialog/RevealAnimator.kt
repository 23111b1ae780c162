/*
 * Plays a reveal on a view, then swaps it for the container. A 300 ms circular reveal grows from
 * the view's bottom center; ShowOnStartListener makes the view visible as it starts. When it ends,
 * RevealEndListener shows the container and fades the view to transparent over 300 ms, and
 * HideOnEndListener sets the view to GONE after the fade. As a Runnable it is meant to run once
 * the view is laid out, since zero width or height gives a zero radius.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import kotlin.math.sqrt

class RevealAnimator(
    private val view: View,
    private val container: ViewGroup
) : Runnable {

    override fun run() {
        val centerX = view.width / 2
        val centerY = view.height
        // The radius reaches the top corners from the bottom center: for a 200 by 300 view,
        // sqrt(100 * 200 / 2 + 300 * 300) = sqrt(100000), about 316.
        val hypot = sqrt((view.width / 2).toDouble() * view.width / 2 + view.height * view.height).toFloat()
        val anim = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0f, hypot)
        anim.duration = 300
        anim.addListener(ShowOnStartListener(view))
        anim.addListener(RevealEndListener(container, view))
        anim.start()
    }

    private class RevealEndListener(
        private val container: ViewGroup,
        private val view: View
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animator: Animator) {}

        /**
         * The container appears at once, under the fading view, so nothing blank shows while the
         * view fades.
         */
        override fun onAnimationEnd(animator: Animator) {
            container.visibility = View.VISIBLE
            view.animate()
                .alpha(0f)
                .setDuration(300)
                .apply {
                    setListener(HideOnEndListener(view))
                }
                .start()
        }

        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationRepeat(animator: Animator) {}
    }

    private class HideOnEndListener(
        private val view: View
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator?) {
            view.visibility = View.GONE
        }
    }

    private class ShowOnStartListener(
        private val view: View
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animator: Animator) {
            view.visibility = View.VISIBLE
        }

        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {}

        override fun onAnimationRepeat(animator: Animator) {}
    }
}
