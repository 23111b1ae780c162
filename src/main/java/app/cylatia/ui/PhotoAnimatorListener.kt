/*
 * When the scale animation ends, hides the bottom controls and shows the thumbnail and watermark;
 * RetakeClickListener restores the opposite state. The other animation events do nothing.
 */
package app.cylatia.ui

import android.animation.Animator
import android.view.View
import com.talvetra.biz.pop.media.cylatia.CylaTiaActivity

class PhotoAnimatorListener(val activity: CylaTiaActivity) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.binding.flBottom.visibility = View.GONE
        activity.binding.ivThumb.visibility = View.VISIBLE
        activity.binding.ivWatermark.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
