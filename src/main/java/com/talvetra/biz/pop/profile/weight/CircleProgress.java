/*
 * Draws a circular progress ring: a faint full circle as the track, and over it a white arc that
 * starts at 12 o'clock and sweeps clockwise in proportion to progress / maxProgress. Size comes
 * from the measured width, with the height treated as equal to it.
 */
package com.talvetra.biz.pop.profile.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util3.AppUtils;

public class CircleProgress extends View {

  public Paint paint;
  public RectF arcBounds;
  public int progress = 1;
  public int maxProgress = 100;
  public float viewWidth;
  public float strokeWidth = 30f;

  public CircleProgress(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    paint = new Paint();
    paint.setAntiAlias(true);
    arcBounds = new RectF();
    new Rect();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeWidth);
    //底部灰色圆弧
    paint.setColor(Color.parseColor("#59FFFFFF"));
    float cx = viewWidth/2f;
    float cy = cx;
    // Radius cx - strokeWidth matches the arc bounds inset by strokeWidth on each side, so track
    // and arc share one circle.
    canvas.drawCircle(cx, cy, cx - strokeWidth, paint);
    //进度
    paint.setColor(Color.parseColor("#ffffff"));
    arcBounds.set(strokeWidth, strokeWidth, viewWidth-strokeWidth, viewWidth-strokeWidth);
    // Integer sweep, so maxProgress must not be zero; e.g. progress 25 of 100 gives 90 degrees.
    canvas.drawArc(arcBounds, -90, progress*360 / maxProgress, false, paint);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    viewWidth = getMeasuredWidth();
    // Overrides the 30f default, so drawing after measuring always uses 2dp.
    strokeWidth = AppUtils.dp2px(2f);
  }
}
