/*
 * Pairs a FrameLayout root with one icon image view, both supplied by the caller, since this class
 * does no lookup itself.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public final class IconOnlyBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final FrameLayout root;

  public IconOnlyBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView ivIcon) {
    this.root = root;
    this.ivIcon = ivIcon;
  }

}
