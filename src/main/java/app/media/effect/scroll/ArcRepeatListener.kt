/*
 * On each animator repeat, moves currentIndex one segment toward targetIndex and puts headIndex
 * one further on. That way ArcProgressDrawable.draw sweeps the next segment; for example, going
 * forward from 2, a repeat gives current 3 and head 4.
 */
package app.media.effect.scroll

import android.animation.Animator

class ArcRepeatListener(private val owner: ArcProgressDrawable) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        if (owner.targetIndex > owner.currentIndex) {
            owner.currentIndex = owner.currentIndex + 1
            owner.headIndex = owner.currentIndex + 1
        } else {
            owner.currentIndex = owner.currentIndex - 1
            owner.headIndex = owner.currentIndex - 1
        }
    }

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
