/*
 * Watches the activity's first content child on each global layout pass and reacts when the
 * window's visible height changes, as it does when a soft keyboard opens or closes. If
 * keyboardHeightListener is set, it only reports the old and new visible heights. If not, it
 * resizes the child itself through its FrameLayout params. The height seen on the first pass is
 * kept as the size to restore. lastVisibleHeight starts at 0, so the first pass always counts as a
 * change.
 */
package sticker.text.edit;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardHeightObserver {
   public View contentView;
   public KeyboardHeightListener keyboardHeightListener;
   public FrameLayout.LayoutParams frameLayoutParams;
   public int initialHeight;
   public int lastVisibleHeight;
   public boolean firstLayout = true;

   public KeyboardHeightObserver(Activity activity) {
      FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
      // Only the first child of android.R.id.content is tracked; with no child, nothing is
      // registered and frameLayoutParams stays null.
      this.contentView = content.getChildAt(0);
      View view = this.contentView;
      if (view != null && view.getViewTreeObserver() != null) {
         this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
               if (KeyboardHeightObserver.this.contentView != null) {
                  // Captured once, on the first layout pass, so later resizes by this class don't
                  // change the height that is restored.
                  if (KeyboardHeightObserver.this.firstLayout) {
                     KeyboardHeightObserver.this.initialHeight = KeyboardHeightObserver.this.contentView.getHeight();
                     KeyboardHeightObserver.this.firstLayout = false;
                  }

                  if (KeyboardHeightObserver.this.keyboardHeightListener != null) {
                     Rect rect = new Rect();
                     KeyboardHeightObserver.this.contentView.getWindowVisibleDisplayFrame(rect);
                     int visibleHeight = rect.bottom - rect.top;
                     // Only real changes are reported, and the first report has 0 as the old
                     // height; this branch never touches the params and only asks for another
                     // layout.
                     if (visibleHeight != KeyboardHeightObserver.this.lastVisibleHeight) {
                        KeyboardHeightObserver.this.contentView.requestLayout();
                        KeyboardHeightObserver.this.keyboardHeightListener.onHeightChanged(KeyboardHeightObserver.this.lastVisibleHeight, visibleHeight);
                        KeyboardHeightObserver.this.lastVisibleHeight = visibleHeight;
                     }
                  } else {
                     Rect rect = new Rect();
                     KeyboardHeightObserver.this.contentView.getWindowVisibleDisplayFrame(rect);
                     int visibleHeight = rect.bottom - rect.top;
                     if (visibleHeight != KeyboardHeightObserver.this.lastVisibleHeight) {
                        int rootHeight = KeyboardHeightObserver.this.contentView.getRootView().getHeight();
                        int hiddenHeight = rootHeight - visibleHeight;
                        // More than a quarter of the root hidden is taken as the keyboard being shown
                        if (hiddenHeight > rootHeight / 4) {
                           // hiddenHeight is rootHeight minus visibleHeight, so this sets the
                           // visible height. For example, root 2000 and visible 1200 hide 800,
                           // which is over 500, so the height becomes 1200; visible 1900 hides
                           // 100, which restores initialHeight.
                           KeyboardHeightObserver.this.frameLayoutParams.height = rootHeight - hiddenHeight;
                        } else {
                           KeyboardHeightObserver.this.frameLayoutParams.height = KeyboardHeightObserver.this.initialHeight;
                        }

                        KeyboardHeightObserver.this.contentView.requestLayout();
                        KeyboardHeightObserver.this.lastVisibleHeight = visibleHeight;
                     }
                  }
               }

            }
         });
         // The params object is fetched once and changed in place on later passes; requestLayout
         // is what applies the new height.
         this.frameLayoutParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
      }

   }

   public interface KeyboardHeightListener {
      void onHeightChanged(int oldHeight, int newHeight);
   }
}
