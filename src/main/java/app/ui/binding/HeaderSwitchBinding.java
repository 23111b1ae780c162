package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class HeaderSwitchBinding {
  @NonNull
  public final FrameLayout flContainerLeft;

  @NonNull
  public final FrameLayout flContainerRight;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final LinearLayout root;

  /**
   * The left container comes before the right. Both are FrameLayouts, so swapping them compiles
   * but binds the wrong view.
   */
  public HeaderSwitchBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout flContainerLeft, @NonNull FrameLayout flContainerRight,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout rlHeader) {
    this.root = root;
    this.flContainerLeft = flContainerLeft;
    this.flContainerRight = flContainerRight;
    this.ivIcon = ivIcon;
    this.rlHeader = rlHeader;
  }

}
