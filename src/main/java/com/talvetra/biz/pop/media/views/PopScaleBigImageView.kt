/*
 * Shows an image with center crop on a white background and lets the user pinch to zoom between 1
 * and maxScale and drag with one finger. A private Matrix holds the zoom and pan and is applied on
 * top of the ImageView's own drawing in onDraw. imageRect maps the drawable's displayed rectangle
 * through that matrix, and both the pinch and drag paths use it to keep the image over the view's
 * edges.
 */
package com.talvetra.biz.pop.media.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.talvetra.biz.pop.R

class PopScaleBigImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var dragging = false
    private var minScale = 1f
    var maxScale = 2f

    init {
        attrs?.let {
            val attrsArray = context.obtainStyledAttributes(it, R.styleable.ScaleBigImageView)
            // Index 0 of the ScaleBigImageView styleable sets maxScale; without it the default 2
            // stays.
            maxScale = attrsArray.getFloat(0, maxScale)
            attrsArray.recycle()
        }
        setBackgroundColor(Color.WHITE)
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun layout(l: Int, t: Int, r: Int, b: Int) {
        super.layout(l, t, r, b)
        measuredWidth
        measuredHeight
    }

    /**
     * Separate from the ImageView's own image matrix, which getImageMatrix() still returns for
     * imageRealSize.
     */
    private val imageMatrix = Matrix()
    /**
     * Must match the scale held in imageMatrix, because onScale divides by it to get the step to
     * post.
     */
    var curScale = 1f

    override fun onDraw(canvas: Canvas?) {
        canvas ?: return
        val saveCount = canvas.saveCount
        canvas.save()
        // Applying the zoom matrix before super.onDraw transforms the center-cropped drawing as a
        // whole; restoring to the saved count keeps it out of later drawing.
        canvas.concat(imageMatrix)
        super.onDraw(canvas)
        canvas.restoreToCount(saveCount)
    }

    // Drawable size as scaled by the ImageView's own matrix
    private val imageRealSize: ArrayList<Float>
        get() {
            val imageW = drawable?.bounds?.width() ?: 0
            val imageH = drawable?.bounds?.height() ?: 0
            val imageMatrix = getImageMatrix()
            val mm = FloatArray(10)
            imageMatrix.getValues(mm)
            val scaleX = mm[Matrix.MSCALE_X]
            val scaleY = mm[Matrix.MSCALE_Y]
            return arrayListOf(imageW * scaleX, imageH * scaleY)
        }

    private val imageRect: RectF
        get() {
            val matrixRectF = RectF()
            val imageSize = imageRealSize
            val rectF = RectF().apply {
                // Centers the displayed size in the view, where center crop places it, before
                // mapping through the zoom matrix.
                left = (width - imageSize[0]) / 2
                top = (height - imageSize[1]) / 2
                right = left + imageSize[0]
                bottom = top + imageSize[1]
            }
            imageMatrix.mapRect(matrixRectF, rectF)
            return matrixRectF
        }

    private val scaleListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector?): Boolean {

            val scaleFactor = detector?.scaleFactor ?: 1f
            var scale = curScale * scaleFactor

            // With minScale at 1, both branches clamp the result to [1, maxScale].
            scale = if (scale >= 1) {
                Math.min(maxScale, scale)
            } else {
                Math.max(minScale, scale)
            }
            var deltaScale: Float
            // Both branches equal scale / curScale, e.g. curScale 1.5 and a pinch factor of 2 give
            // 3, clamped to 2, so the step is 2 / 1.5 ≈ 1.33.
            if (scale > curScale) {
                deltaScale = (scale - curScale) / curScale + 1
            } else {
                deltaScale = 1 - (curScale - scale) / curScale
            }
            imageMatrix.postScale(
                deltaScale,
                deltaScale,
                detector?.focusX ?: 0f,
                detector?.focusY ?: 0f
            )
            val imageRectF = imageRect

            // If zooming around the fingers pulls an edge inward, shift back: a left edge at 20px
            // gives dx = -20, and a right edge 30px short of the width gives dx = 30.
            val dx = if (imageRectF.left > 0) {
                -(imageRectF.left)
            } else if (imageRectF.right < measuredWidth) {
                measuredWidth - imageRectF.right
            } else {
                0f
            }

            val dy = if (imageRectF.top > 0) {
                -(imageRectF.top)
            } else if (imageRectF.bottom < measuredHeight) {
                (measuredHeight - imageRectF.bottom)
            } else {
                0f
            }

            imageMatrix.postTranslate(dx, dy)

            postInvalidate()

            // Updated only after the matrix, since the step above needed the old value.
            curScale = scale
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector?) {
            super.onScaleEnd(detector)
        }
    }

    private val scaleDetector = ScaleGestureDetector(context, scaleListener)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val count = event?.pointerCount ?: 1
        // Two or more fingers go only to the scale detector and end any drag.
        if (count >= 2) {
            dragging = false
            return scaleDetector.onTouchEvent(event)
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                lastTouchX = event.x
                lastTouchY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging && event.pointerCount == 1) {
                    val imageRectF = imageRect

                    // Clamps the move to [measuredWidth - right, -left]; e.g. left -100 and right
                    // 50px past the width allow dx from -50 to 100, so no gap opens at either
                    // side.
                    val dx =
                        (event.x - lastTouchX).coerceAtLeast(measuredWidth - imageRectF.right)
                            .coerceAtMost(-imageRectF.left)
                    val dy =
                        (event.y - lastTouchY).coerceAtLeast(measuredHeight - imageRectF.bottom)
                            .coerceAtMost(-imageRectF.top)
                    imageMatrix.postTranslate(dx, dy)
                    lastTouchX = event.x
                    lastTouchY = event.y
                    postInvalidate()
                }
            }
            MotionEvent.ACTION_UP -> {
                dragging = false
            }
        }
        return true
    }
}
