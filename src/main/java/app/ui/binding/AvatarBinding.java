package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * References for an avatar layout. Root and frame are both FrameLayouts and are kept as separate
 * fields, and nothing is null-checked on construction.
 */
public final class AvatarBinding {
   public final AppCompatImageView badge;
   public final FrameLayout frame;
   public final AppCompatEditText input;
   public final AppCompatImageView icon;
   public final FrameLayout root;

   public AvatarBinding(FrameLayout root, AppCompatEditText input, AppCompatImageView icon, FrameLayout frame, AppCompatImageView badge) {
      this.root = root;
      this.input = input;
      this.icon = icon;
      this.frame = frame;
      this.badge = badge;
   }
}
