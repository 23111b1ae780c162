/*
 * Passes each view click on to the listener given at construction; a null delegate makes every
 * click a no-op, and the delegate can't be replaced later.
 */
package app.friend.adapter;

import android.view.View;

public final class ForwardingClickListener implements View.OnClickListener {
   public final View.OnClickListener delegate;

   public ForwardingClickListener(View.OnClickListener delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void onClick(View view) {
      View.OnClickListener listener = ForwardingClickListener.this.delegate;
      if (listener != null) {
         listener.onClick(view);
      }
   }
}
