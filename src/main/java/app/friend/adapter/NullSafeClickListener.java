/*
 * Forwards each view click to the delegate fixed at construction, so wrapping null yields a
 * listener that quietly ignores clicks instead of throwing.
 */
package app.friend.adapter;

import android.view.View;

public final class NullSafeClickListener implements View.OnClickListener {
   public final View.OnClickListener delegate;

   public NullSafeClickListener(View.OnClickListener delegate) {
      super();
      this.delegate = delegate;
   }

   @Override
   public final void onClick(View view) {
      View.OnClickListener listener = NullSafeClickListener.this.delegate;
      if (listener != null) {
         listener.onClick(view);
      }
   }
}
