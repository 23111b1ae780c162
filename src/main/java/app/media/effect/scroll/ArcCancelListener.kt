/*
 * When ArcProgressDrawable's animator is cancelled, snaps currentIndex to targetIndex, so the next
 * animateTo starts from the previously requested segment.
 */
package app.media.effect.scroll

import android.animation.Animator

class ArcCancelListener(private val owner: ArcProgressDrawable) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {
        owner.currentIndex = owner.targetIndex
    }

    override fun onAnimationStart(animation: Animator) {}
}
