/*
 * When ArcProgressDrawable's animator finishes its last run, sets currentIndex to targetIndex,
 * which ends the partly swept segment in draw.
 */
package app.media.effect.scroll

import android.animation.Animator

class ArcEndListener(private val owner: ArcProgressDrawable) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        owner.currentIndex = owner.targetIndex
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
