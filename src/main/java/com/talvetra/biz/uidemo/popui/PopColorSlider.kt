/*
 * Splits the width into equal cells, one per entry in colors. The selected cell is drawn at full
 * height and the others are inset by a quarter of the height at top and bottom. A touch maps its x
 * position to a cell index. When the index changes, the view redraws and notifies both the lambda
 * listener and the SliderListener.
 */
package com.talvetra.biz.uidemo.popui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A horizontal strip of colours; touching or sliding along it picks the colour under the finger.
 */
class PopColorSlider(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface SliderListener {
        fun onColorChanged(color: Int)
    }

    private val colors = intArrayOf(Color.WHITE, Color.BLACK, Color.RED, 0xFFFF9800.toInt(), Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0.toInt())
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Starts on index 2, the red cell.
     */
    private var selected = 2
    private var colorChangeListener: ((Int) -> Unit)? = null
    var sliderListener: SliderListener? = null

    fun getColor(): Int = colors[selected]

    fun setOnColorChangeListener(listener: ((Int) -> Unit)?) {
        colorChangeListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val cell = width.toFloat() / colors.size
        colors.forEachIndexed { i, c ->
            paint.color = c
            val top = if (i == selected) 0f else height / 4f
            canvas.drawRect(i * cell, top, (i + 1) * cell, height - top, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width <= 0) return false
        // Clamped so that touches past either edge pick the end cell; for example, width 900 with
        // 9 colours and x 450 gives 4.5, which becomes index 4.
        val index = (event.x / width * colors.size).toInt().coerceIn(0, colors.size - 1)
        if (index != selected) {
            selected = index
            invalidate()
            colorChangeListener?.invoke(colors[index])
            sliderListener?.onColorChanged(colors[index])
        }
        return true
    }
}
