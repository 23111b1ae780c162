package ui.overlay;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.device.util.ScreenUtil;

/**
 * A relative layout meant to float as its own window and be moved by touch through WindowManager.
 * A press records where the finger sits inside the view and on screen. Each move re-places the
 * window so the same point stays under the finger. A release either counts as a click near the
 * press point or, with sticky edges, snaps the window to the nearer side. setParams must be called
 * before the first move, because updatePosition writes into those params. detached, guarded by
 * this object's lock, turns all later moves into no-ops.
 */
public abstract class DraggableLayout extends RelativeLayout {
   public float downX;
   public float downY;
   public boolean dragging;
   public boolean clicked;
   public boolean multiClickEnabled = false;
   public float offsetX;
   public float offsetY;
   public float rawX;
   public float rawY;
   public View layoutView;
   public boolean detached = false;
   public final float touchSlop;
   public boolean dragEnabled = true;
   public boolean stickyEdge = true;
   public WindowManager windowManager;
   public WindowManager.LayoutParams wmParams;
   public float mWindowX;
   public float mWindowY;

   /**
    * Inflating with this view as parent attaches the layout, so layoutView is this view itself.
    * Touch slop comes from the platform configuration, scaled for the display.
    */
   public DraggableLayout(Context context, int layoutId) {
      super(context);
      this.windowManager = (WindowManager) context.getSystemService("window");
      this.layoutView = LayoutInflater.from(context).inflate(layoutId, this);
      this.touchSlop = (float) ViewConfiguration.get(context).getScaledTouchSlop();
   }

   /**
    * The top of the visible frame is used to turn raw screen Y into Y below the status bar, which
    * matches the window coordinates used here.
    */
   private int getStatusBarHeight() {
      Rect rect = new Rect();
      this.getWindowVisibleDisplayFrame(rect);
      return rect.top;
   }

   /**
    * Does nothing once detached is set, whether by detach from the window or by a completed single
    * click.
    */
   public final void updatePosition() {
      synchronized (this) {
         if (this.detached) {
            return;
         }
      }

      // Subtracting the touch offset inside the view keeps the grabbed point under the finger
      // instead of moving the window's corner to it.
      this.wmParams.x = (int) (this.mWindowX - this.offsetX);
      this.wmParams.y = (int) (this.mWindowY - this.offsetY);

      // A failed layout update, for example on a view that has already been removed, is printed
      // and swallowed so the touch handler keeps running.
      try {
         this.windowManager.updateViewLayout(this, this.wmParams);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onDetachedFromWindow() {
      this.detached = true;
      super.onDetachedFromWindow();
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      int action = event.getAction();
      // Action codes 0, 1 and 2 are MotionEvent's ACTION_DOWN, ACTION_UP and ACTION_MOVE; any
      // other action falls through and changes nothing.
      if (action != 0) {
         if (action != 1) {
            if (action == 2) {
               float moveX = event.getRawX();
               float moveY = event.getRawY() - (float) this.getStatusBarHeight();
               float dx = moveX - this.downX;
               float dy = moveY - this.downY;
               if (!this.dragging) {
                  boolean isDragging;
                  // The slop test only decides once: after the distance from the press reaches
                  // touchSlop, dragging stays true until the next press.
                  if ((float) Math.sqrt(dy * dy + dx * dx) >= this.touchSlop) {
                     isDragging = true;
                  } else {
                     isDragging = false;
                  }

                  this.dragging = isDragging;
               }

               // While dragging, the reference point follows the finger, so it no longer measures
               // distance from the original press.
               if (this.dragging) {
                  this.downX = moveX;
                  this.downY = moveY;
               }

               // The window follows the finger even before the slop is passed; only dragEnabled
               // decides whether it moves.
               this.mWindowX = event.getRawX();
               this.mWindowY = event.getRawY() - (float) this.getStatusBarHeight();
               if (this.dragEnabled) {
                  this.updatePosition();
               }
            }
         } else if (Math.abs(this.rawX - this.mWindowX) < 10.0F && Math.abs(this.rawY - this.mWindowY) < 10.0F) {
            // A release close to the press point counts as a click; only the first one is taken unless multi-click is on
            if (!this.multiClickEnabled && !this.clicked) {
               // Setting detached stops all further position updates, so after one click the
               // window stays put unless multi-click is enabled.
               synchronized (this) {
                  this.detached = true;
               }
               this.clicked = true;
            }
         } else if (this.stickyEdge && this.dragEnabled) {
            // Snap to the nearer horizontal screen edge
            ScreenUtil.initScreenSize();
            int screenWidth = ScreenUtil.screenWidth;
            // For example, with a screen 1080 wide a release at x 400 is under 540, so the
            // window's x becomes 0 minus the touch offset; at x 700 it becomes 1080 minus the
            // offset.
            if (this.mWindowX < (float) (screenWidth / 2)) {
               this.mWindowX = 0.0F;
            } else {
               ScreenUtil.initScreenSize();
               this.mWindowX = (float) ScreenUtil.screenWidth;
            }

            this.updatePosition();
         }
      } else {
         // The offset is the touch position inside the view, and rawX and rawY keep the press
         // point for the click test on release.
         this.offsetX = event.getX();
         this.offsetY = event.getY();
         this.rawX = event.getRawX();
         this.rawY = event.getRawY() - (float) this.getStatusBarHeight();
         this.mWindowX = event.getRawX();
         this.mWindowY = event.getRawY() - (float) this.getStatusBarHeight();
         this.downX = this.mWindowX;
         this.downY = this.mWindowY;
         this.dragging = false;
      }

      return false;
   }

   public void setCanDrag(boolean dragEnabled) {
      this.dragEnabled = dragEnabled;
   }

   public void setCanMultiClicked(boolean multiClickEnabled) {
      this.multiClickEnabled = multiClickEnabled;
   }

   public void setParams(WindowManager.LayoutParams wmParams) {
      this.wmParams = wmParams;
   }

   public void setStickyEdge(boolean stickyEdge) {
      this.stickyEdge = stickyEdge;
   }
}
