package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class IconTextRowBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvText;

  /**
   * rlLeft comes before the icon and text, and rlRight comes last. Both are RelativeLayouts, so
   * swapping them compiles.
   */
  public IconTextRowBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout rlLeft,
      @NonNull ImageView ivIcon, @NonNull TextView tvText, @NonNull RelativeLayout rlRight) {
    this.root = root;
    this.rlLeft = rlLeft;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
    this.rlRight = rlRight;
  }

}
