/*
 * A relative layout that sets its own background, pins an image to its bottom-right corner and,
 * once startJump is called, moves that image in straight one-second hops between the four edges.
 * Each hop's end listener advances phase and calls startJump again, so the hops chain without a
 * timer until the view is detached from the window.
 */
package com.norvizo.demo.activity.mvi

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.talvetra.biz.pop.R

class CustomRelativeLayout(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet) {
    lateinit var jumpView : ImageView

    init {
        setBackgroundResource(R.drawable.icon_tg)
        jumpView = ImageView(context)
        jumpView.setImageResource(R.drawable.icon_photo)
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.addRule(ALIGN_PARENT_BOTTOM)
        params.addRule(ALIGN_PARENT_RIGHT)
        addView(jumpView, params)

    }

    /**
     * Maps phase to the target top-left corner of jumpView: 0 is the right edge, 1 the top, 2 the
     * left and 3 the bottom, each at half the other dimension and clamped so the image stays
     * inside. For a 400x300 layout and a 100x50 image, phase 0 gives (300,150) and phase 3 gives
     * (200,250).
     */
    private fun getTargetPosition(): Point? {
        var x = 0
        var y = 0
        when(phase) {
            0 -> {
                x = width - jumpView.width
                y = 0 + height / 2
                if (y > height - jumpView.height) y = height - jumpView.height // 紧贴底部
            }
            1 -> {
                x = 0 + width / 2
                y = 0
                if (x > width - jumpView.width) x = width - jumpView.width //紧贴右边
            }
            2 -> {
                x = 0
                y = height / 2 + 0
                if (y > height - jumpView.height) y = height - jumpView.height //紧贴底部
            }
            3 -> {
                x = width / 2 + 0
                y = height - jumpView.height//坐标轴向右向下
                if (x > width - jumpView.width) x = width - jumpView.width 
 }
            else -> {
                return null
            }
        }
        return Point(x, y)
    }

    private var animator: ObjectAnimator? = null
    /**
     * False keeps the hop chain going; onDetachedFromWindow sets it to true to stop the chain.
     */
    private var running : Boolean = true
    /**
     * Starts at 1, so the first hop goes to the top edge, then 2, 3, 0 and round again.
     */
    private var phase = 1
    fun startJump() {
        running = false
        val point = getTargetPosition()
        val path = Path()
        path.moveTo(jumpView.x, jumpView.y)
        path.lineTo(point?.x!!.toFloat(), point.y!!.toFloat())
        animator = ObjectAnimator.ofFloat(jumpView, "x", "y", path)
        animator?.duration = 1000L
        animator?.interpolator =LinearInterpolator()
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                if (!running) {
                    if (++phase > 3) phase = 0
                    startJump()
                }
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }
        })
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This is set before cancel because cancelling an animator also delivers onAnimationEnd,
        // which would otherwise start another hop.
        running = true
        animator?.cancel()
    }

}
