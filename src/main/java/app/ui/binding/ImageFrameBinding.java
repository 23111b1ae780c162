package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Pairs a FrameLayout root with the single image view inside it.
 */
public final class ImageFrameBinding {
   public final AppCompatImageView image;
   public final FrameLayout root;

   public ImageFrameBinding(FrameLayout root, AppCompatImageView image) {
      this.root = root;
      this.image = image;
   }
}
