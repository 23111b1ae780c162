/*
 * Wraps an already inflated view whose root is a FrameLayout and requires one photo child. bind
 * throws a NullPointerException with the child's resource name when it is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvetra.biz.pop.R;

public final class PhotoBinding {
   public final AppCompatImageView photo;
   public final FrameLayout root;

   public PhotoBinding(FrameLayout root, AppCompatImageView photo) {
      this.root = root;
      this.photo = photo;
   }

   /**
    * The view passed in must itself be the FrameLayout root; otherwise the cast throws
    * ClassCastException.
    */
   public static PhotoBinding bind(View view) {
      AppCompatImageView photo = (AppCompatImageView) view.findViewById(R.id.iv_photo);
      if (photo == null) {
         String resourceName = view.getResources().getResourceName(R.id.iv_photo);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         return new PhotoBinding((FrameLayout) view, photo);
      }
   }
}
