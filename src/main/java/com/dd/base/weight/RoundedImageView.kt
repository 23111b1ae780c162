/*
 * Clips the image to a rounded rectangle with an 8dp corner radius. Once setBorderColor has been
 * called, it also strokes a 2dp border on top. The path and rect are reused across draws and
 * rebuilt from the current size each time.
 */
package com.dd.base.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView with rounded corners and, once a border colour is set, a border along them.
 */
class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val radius = 8 * resources.displayMetrics.density
    private val clip = Path()
    private val bounds = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    /**
     * Stays false until setBorderColor is called, and nothing resets it.
     */
    private var hasBorder = false

    fun setBorderColor(color: Int) {
        borderPaint.color = color
        hasBorder = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.reset()
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
        // The border is drawn after restore, so the clip does not cut it. Bounds are inset by half
        // the stroke so the whole line stays inside the view; at density 1 the stroke is 2px and
        // the inset is 1px.
        if (hasBorder) {
            val inset = borderPaint.strokeWidth / 2
            bounds.inset(inset, inset)
            canvas.drawRoundRect(bounds, radius, radius, borderPaint)
        }
    }
}
