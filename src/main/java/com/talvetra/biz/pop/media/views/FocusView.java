/*
 * Draws a tap-to-focus indicator: a square with inward tick marks centered on the touch point, and
 * beside it a vertical slider whose sun-shaped handle shows progress from 0 to 1. showAt must come
 * first, since it sets the touchPoint that updateProgress and onDraw read. The owner then feeds
 * touch events into handleTouch, where vertical drags go through the gesture detector into
 * updateProgress, which clamps the value, rebuilds the handle points, notifies the OnSlideListener
 * and redraws. A delayed task keyed on this view hides it 800ms after showAt or after the finger
 * lifts, and any new touch cancels that pending hide.
 */
package com.talvetra.biz.pop.media.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.device.util.ScreenUtil;
import app.tools.common.task.DelayedTasks;

public class FocusView extends View {

  public Paint paint;
  public Point touchPoint;
  public Point topHandle;
  public Point bottomHandle;
  public Point upperHandle;
  public Point lowerHandle;
  public boolean showing;
  public float progress = 0.5f;

  public static final int handleSize = ScreenUtil.dpToPx(30f);

  public int boxWidth;
  /**
   * At density 1 these give boxWidth 72, tickLength 7 and gapSize 48, with the box centered
   * vertically in a 120 by 200 frame.
   */
  public int shortSide = ScreenUtil.dpToPx(120f);
  public int longSide = ScreenUtil.dpToPx(200f);
  public int gapSize;
  public int tickLength;
  public Rect boxRect;

  public OnSlideListener slideListener;

  public void setOnSlideListener(OnSlideListener listener) {
    this.slideListener = listener;
  }
  public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
    @Override
    public boolean onDown(MotionEvent e) {
      // Returning true on down is needed for the detector to go on reporting scrolls for this
      // gesture.
      return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      if(Math.abs(distanceY) > Math.abs(distanceX)) {
        // distanceY is the previous y minus the current y, so dragging up lowers progress and the
        // handle follows the finger; a drag of one full longSide moves progress by 1, e.g. 50px up
        // with longSide 200 subtracts 0.25.
        float change = (distanceY) * 1.0f / longSide;
        updateProgress(progress - change);
      }
      return true;
    }
  };

  public GestureDetector gestureDetector = new GestureDetector(gestureListener);


  public void handleTouch(MotionEvent event){
    // Events are ignored while hidden, which also keeps touchPoint from being read before showAt
    // has set it.
    if(!showing) {
      return;
    }
    gestureDetector.onTouchEvent(event);
    // Each event drops the pending hide so the view stays up while the finger is down; only up or
    // cancel schedules a new one.
    DelayedTasks.cancel(this);
    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
      DelayedTasks.postDelayed(this, new Runnable() {
        @Override
        public void run() {
          setVisibility(GONE);
          showing = false;
        }
      }, 800l);
    }
  }

  public FocusView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    paint.setColor(Color.YELLOW);
    paint.setStyle(Paint.Style.STROKE);
    boxWidth = (int)(shortSide * 3 / 5f);
    tickLength = boxWidth / 10;
    if(paint != null) {
      paint.setStrokeWidth(ScreenUtil.dpToPx(1f));
    }
    boxRect = new Rect(0, (longSide >> 1) - (boxWidth >> 1), boxWidth, (longSide >> 1) + (boxWidth >> 1));
    gapSize = shortSide - boxWidth;
  }

  public void showAt(Point touchPoint) {
    // touchPoint is assigned before updateProgress, which reads its x, and each show restarts the
    // slider at the middle.
    progress = 0.5f;
    this.touchPoint = touchPoint;
    updateProgress(0.5f);
    showing = true;
    DelayedTasks.cancel(this);
    DelayedTasks.postDelayed(this, new Runnable() {
      @Override
      public void run() {
        setVisibility(GONE);
        showing = false;
      }
    }, 800l);
    setVisibility(VISIBLE);
  }

  public final void updateProgress(float value){
    value = Math.min(1.0f, Math.max(0.0f, value));
    // At density 1 with value 0.5, point is (200 - 90) * 0.5 = 55, giving top 30, upper 85, lower
    // 115 and bottom 170, with a handleSize gap between upper and lower for the sun.
    int point = (int)((longSide - handleSize * 3) * value);
    int touchX = touchPoint.x;
    ScreenUtil.initScreenSize();
    // the slider goes on the left of the box on the right half of the screen, else on the right
    int x = touchX > (ScreenUtil.screenWidth >> 1) ? (-(gapSize - (gapSize >> 1))) : (shortSide - gapSize + (gapSize >> 1));
    topHandle = new Point(x, handleSize);
    upperHandle = new Point(x, point + handleSize);
    int lp = Math.min(longSide - handleSize, point + handleSize * 2);
    lowerHandle = new Point(x, lp);
    bottomHandle = new Point(x, longSide - handleSize);
    // The stored progress and the listener both get the clamped value.
    progress = value;
    if(slideListener != null) {
      slideListener.onSlide(value);
    }
    invalidate();
  }

  public OnSlideListener getOnSlideListener() {
    return slideListener;
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Drops any pending hide so it cannot run after the view leaves the window.
    DelayedTasks.cancel(this);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if(!showing) {
      return;
    }
    canvas.save();
    // Moves the origin to the box's left edge and the top of the longSide-tall frame centered on
    // the touch point.
    canvas.translate(touchPoint.x - (boxWidth >> 1), touchPoint.y - (longSide >> 1));
    // Reset each frame because the sun below leaves the paint in FILL style.
    paint.setStyle(Paint.Style.STROKE);
    canvas.drawRect(boxRect, paint);
    canvas.drawLine(0, longSide>>1, tickLength, longSide>>1, paint);
    canvas.drawLine(boxWidth, (longSide>>1), boxWidth - tickLength, (longSide>>1), paint);
    canvas.drawLine((boxWidth>>1), boxRect.top, (boxWidth>>1), boxRect.top + tickLength, paint);
    canvas.drawLine((boxWidth>>1), boxRect.bottom, (boxWidth>>1), boxRect.bottom - tickLength, paint);
    canvas.drawLine(topHandle.x, topHandle.y, upperHandle.x, upperHandle.y, paint);
    canvas.drawLine(lowerHandle.x, lowerHandle.y, bottomHandle.x, bottomHandle.y, paint);
    int hl = upperHandle.x;
    int hr = upperHandle.x;
    // hh is halfway between the upper and lower segments, where the sun is centered.
    int hh = upperHandle.y + (handleSize >> 1);
    paint.setStyle(Paint.Style.FILL);
    canvas.drawCircle(upperHandle.x, hh, handleSize / 7f, paint);
    canvas.save();

    // sun-like rays around the handle
    for(int i = 1; i <= 8; i++) {
      // Each ray runs from handleSize*4/15 to handleSize*2/5 right of the center; the rotations
      // add up (45, 135, 270 and so on), so the eight rays land at 0, 45, 135, 270, 90, 315, 225
      // and 180 degrees, one in each direction.
      canvas.drawLine(hr + handleSize / 6f + handleSize / 10f, hh, hl + handleSize * 2f / 5f, hh, paint);
      canvas.rotate(45f * i, upperHandle.x, hh);
    }
    // The first restore pops the rotations, the second the translation.
    canvas.restore();
    canvas.restore();
  }

  public interface OnSlideListener {
      void onSlide(float progress);
  }
}
