/*
 * One shared, stateless dialog listener: a click on any button index dismisses the dialog it came
 * from, and a null dialog is ignored.
 */
package app.friend.recommend;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
   public static final DismissClickListener INSTANCE = new DismissClickListener();

   private DismissClickListener() {
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      if (dialogInterface != null) {
         dialogInterface.dismiss();
      }
   }
}
