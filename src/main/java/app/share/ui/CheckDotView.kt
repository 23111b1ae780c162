package app.share.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import app.util3.dpToPx

/**
 * Draws a single filled dot that is opaque white when checked and translucent white otherwise.
 * Setting checked triggers a redraw.
 */
class CheckDotView constructor(context: Context) : View(context) {
    private val dotPaint = Paint()

    var checked = false
        set(checked) {
            field = checked
            invalidate()
        }
    var centerOffset = 6
    var dotRadius = 6f


    init {
        isClickable = false
        // The center sits at half of 6dp and the radius is 3dp, so the dot fills a 6dp square at
        // the top-left. For example, if dpToPx(6f) returns 12 and dpToPx(3f) returns 6, the circle
        // is centered at (6, 6) with radius 6.
        centerOffset = dpToPx(6f) / 2
        dotRadius = dpToPx(3f).toFloat()
        dotPaint.isAntiAlias = true
        dotPaint.isDither = true
        dotPaint.style = Paint.Style.FILL_AND_STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (checked) {
            dotPaint.color = -0x1
            canvas.drawCircle(
                centerOffset.toFloat(),
                centerOffset.toFloat(),
                dotRadius,
                dotPaint
            )
        } else {
            dotPaint.color = Color.argb(66, 255, 255, 255)
            canvas.drawCircle(
                centerOffset.toFloat(),
                centerOffset.toFloat(),
                dotRadius,
                dotPaint
            )
        }
    }
}
