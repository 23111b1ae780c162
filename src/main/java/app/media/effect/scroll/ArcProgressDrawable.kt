/*
 * Draws a ring of segment arcs clockwise from twelve o'clock, white before a current index and in
 * the #47ffffff color after it, and animates the fill one segment at a time toward a requested
 * index. animateTo builds a ValueAnimator whose value becomes sweepAngle. ArcRepeatListener steps
 * currentIndex and headIndex on each repeat, and ArcEndListener and ArcCancelListener set
 * currentIndex to targetIndex. draw reads these shared fields to choose, for each segment, full
 * white, full track color or a partial sweep.
 */
package app.media.effect.scroll

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.animation.DecelerateInterpolator
import app.device.util.ScreenUtil
import kotlin.math.abs

class ArcProgressDrawable(private val segments: Int = 9) : Drawable() {
    private val strokeWidth: Int = ScreenUtil.dpToPx(3f)
    /**
     * Integer division happens before scaling, which leaves gaps: with 9 segments, 360 / 9 = 40,
     * times 0.8 gives 32 degrees drawn and 8 empty. A segments value of 0 throws
     * ArithmeticException here.
     */
    private val anglePerSegment: Float = (360 / segments) * 0.8f

    private val paint: Paint = Paint()
    var currentIndex: Int = 0
    var headIndex: Int = 0 // 头index
    var targetIndex: Int = 0
    var sweepAngle: Float = 0f
    var animator: ValueAnimator = ValueAnimator()
    private val arcBounds = RectF()
    private var paintAlpha: Int = 255

    fun setPaintColor(color: Int) {
        this.paint.isAntiAlias = true
        this.paint.color = color
        // Scales the color's own alpha by the alpha from setAlpha; for example, white at 255 with
        // paintAlpha 128 gives 255 * 128 / 255 = 128.
        this.paint.alpha = Color.alpha(color) * paintAlpha / 255
        this.paint.style = Paint.Style.STROKE
        this.paint.strokeWidth = this.strokeWidth.toFloat()
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun animateTo(index: Int) {
        // Accepts 0 through segments inclusive, so segments itself means every arc is filled.
        if (index < 0 || index > segments || index == currentIndex) {
            return
        }
        if (animator.isRunning && index == targetIndex) {
            return
        }
        // Cancelling first lets ArcCancelListener on the old animator snap currentIndex to the old
        // target, so targetIndex must be assigned only after this line.
        animator.cancel()
        targetIndex = index
        animator =
            if (index > currentIndex) ObjectAnimator.ofFloat(0f, anglePerSegment) else ObjectAnimator.ofFloat(
                anglePerSegment,
                0f
            )
        animator.duration = 500
        animator.repeatMode = ValueAnimator.RESTART
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener {
            sweepAngle = it.animatedValue as Float
            invalidateSelf()
        }
        animator.addListener(ArcEndListener(this))
        animator.addListener(ArcRepeatListener(this))
        animator.addListener(ArcCancelListener(this))
        // draw animates segment currentIndex when going forward and segment headIndex when going
        // backward.
        headIndex = if (targetIndex > currentIndex) {
            currentIndex + 1
        } else {
            currentIndex - 1
        }
        // There is one 500 ms run per segment. Going from 2 to 5 gives a repeat count of 2, so
        // three runs, with currentIndex stepping through 3 and 4 before the end sets it to 5.
        animator.repeatCount = abs(targetIndex - currentIndex) - 1
        animator.start()
    }

    override fun draw(canvas: Canvas) {
        // Insets by half the stroke so the stroke stays inside the width and height.
        arcBounds.left = (strokeWidth / 2).toFloat()
        arcBounds.top = (strokeWidth / 2).toFloat()
        arcBounds.right = (bounds.width() - strokeWidth / 2).toFloat()
        arcBounds.bottom = (bounds.height() - strokeWidth / 2).toFloat()

        for (i in 0 until segments) {
            // Forward example, with current 2 and head 3: segments 0 and 1 are white, segment 2 is
            // white up to sweepAngle and track color after it, and segments 3 onward use the track
            // color.
            if (targetIndex > currentIndex) {
                if (i < currentIndex) {
                    setPaintColor(Color.WHITE)
                    canvas.drawArc(
                        arcBounds,
                        -90f + i * 360f / segments,
                        anglePerSegment,
                        false,
                        paint
                    )
                } else if (i >= headIndex) {
                    setPaintColor(Color.parseColor("#47ffffff"))
                    canvas.drawArc(
                        arcBounds,
                        360f * i / segments - 90,
                        anglePerSegment,
                        false,
                        paint
                    )
                } else {
                    setPaintColor(Color.WHITE)
                    canvas.drawArc(
                        arcBounds,
                        360f * i / segments - 90,
                        sweepAngle,
                        false,
                        paint
                    )
                    if (sweepAngle < anglePerSegment) {
                        setPaintColor(Color.parseColor("#47ffffff"))
                        canvas.drawArc(
                            arcBounds,
                            360f * i / segments + sweepAngle - 90,
                            anglePerSegment - sweepAngle,
                            false,
                            paint
                        )
                    }
                }
            } else {
                // Backward example, with current 5 and head 4: segments 0 to 3 are white and
                // segment 4 shrinks with sweepAngle. When idle, headIndex equals currentIndex, so
                // no segment is partial.
                if (i < headIndex) {
                    setPaintColor(Color.WHITE)
                    canvas.drawArc(
                        arcBounds,
                        360f * i / segments - 90f,
                        anglePerSegment,
                        false,
                        paint
                    )
                } else if (i >= currentIndex) {
                    setPaintColor(Color.parseColor("#47ffffff"))
                    canvas.drawArc(
                        arcBounds,
                        360f * i / segments - 90,
                        anglePerSegment,
                        false,
                        paint
                    )
                } else {
                    setPaintColor(Color.WHITE)
                    canvas.drawArc(
                        arcBounds,
                        360f * i / segments - 90,
                        sweepAngle,
                        false,
                        paint
                    )
                    if (sweepAngle < anglePerSegment) {
                        setPaintColor(Color.parseColor("#47ffffff"))
                        canvas.drawArc(
                            arcBounds,
                            360f * i / segments + sweepAngle - 90,
                            anglePerSegment - sweepAngle,
                            false,
                            paint
                        )
                    }
                }
            }
        }
    }

    /**
     * paint.alpha set here is overwritten by the next setPaintColor call in draw, which keeps only
     * the stored paintAlpha.
     */
    override fun setAlpha(alpha: Int) {
        paintAlpha = alpha
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
