/*
 * Draws a scanner overlay: a dark, translucent veil over the whole view, a rounded square hole cut
 * out of it, white corner brackets around the hole, and a centred prompt. All of it happens in
 * onDraw with one shared Paint whose colour, style, stroke width and transfer mode are changed
 * step by step, so the order of those changes matters. The hole is 300 dp square, centred
 * horizontally and raised 56 dp above the vertical centre.
 */
package com.dd.base.weight.scan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

import app.util3.dpToPx

class QrcodeView(
    context: Context,
    attributeSet: AttributeSet
) : View(context, attributeSet) {
    lateinit var mPaint: Paint
    init {
        mPaint = Paint().apply {
            color = Color.GREEN
            strokeWidth = 5F
            isAntiAlias = true
        }


    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The veil colour is set again on each draw because the later steps leave the paint white.
        mPaint.color = Color.parseColor("#CC222021")
        canvas?.drawRect(0F, 0F, width.toFloat(), height.toFloat(), mPaint)
        // CLEAR erases whatever it covers regardless of colour, so the blue set below never
        // appears.
        mPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        val centerX = width/2
        val centerY = height/2- (56F).dpToPx()
        // r is half of 300 dp, so the hole spans 150 dp on each side of the centre point.
        val r =  (300F).dpToPx()/2

        val left = (centerX-r).toFloat()
        val top = (centerY-r).toFloat()
        val right = (centerX+r).toFloat()
        val bottom = (centerY+r).toFloat()
        mPaint.color = Color.BLUE
        canvas?.drawRoundRect(left,top,right,bottom,50F,50F,mPaint)
        mPaint.setXfermode(null)
        /**
         * 绘制四个边角
         */
        val layer = canvas!!.saveLayer(0F, 0F, canvas.width.toFloat(), canvas.height.toFloat(), null, Canvas.ALL_SAVE_FLAG);

        mPaint.setStyle(Paint.Style.STROKE)
        mPaint.strokeWidth = 9F;
        mPaint.color = Color.WHITE;

        // The full rounded outline comes first; the side segments erased next leave a bracket at
        // each corner that reaches 50 dp along each edge.
        canvas?.drawRoundRect(left,top,right,bottom,50F,50F,mPaint)



        mPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The erase stroke is 10 px against the outline's 9 px, so it covers the outline
        // completely where it runs.
        mPaint.strokeWidth = 10F;
        mPaint.color = Color.parseColor("#00222021")

         val pathL= Path()
        pathL.moveTo(left, top+(50F).dpToPx())
        pathL.lineTo(left, bottom-(50F).dpToPx())
         canvas?.drawPath(pathL,mPaint)

        val pathT= Path()
        pathT.moveTo(left+(50F).dpToPx(), top)
        pathT.lineTo(right-(50F).dpToPx(), top)
        canvas?.drawPath(pathT,mPaint)

        val pathR= Path()
        pathR.moveTo(right, top+(50F).dpToPx())
        pathR.lineTo(right, bottom-(50F).dpToPx())
        canvas?.drawPath(pathR,mPaint)


        val pathB= Path()
        pathB.moveTo(left+(50F).dpToPx(), bottom)
        pathB.lineTo(right-(50F).dpToPx(), bottom)
        canvas?.drawPath(pathB,mPaint)

        mPaint.setXfermode(null)
        // Restoring the layer merges the trimmed brackets onto the veil.
        canvas?.restoreToCount(layer);
        mPaint.color = Color.WHITE
        mPaint.style =Paint.Style.FILL
        mPaint.textSize = (14F).dpToPx().toFloat()
        mPaint.textAlign = Paint.Align.CENTER
        // The text baseline sits on the hole's centre line, so the prompt appears just above the
        // middle of the hole.
        canvas!!.drawText(
            "请扫描二维码",
            centerX.toFloat(),
            centerY.toFloat(),
            mPaint
        )

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }


}
