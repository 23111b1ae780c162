package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class HeaderBannerBinding {
  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final LinearLayout root;

  /**
   * flLeft precedes flRight. Both are FrameLayouts, so a swap compiles but binds the wrong view.
   */
  public HeaderBannerBinding(@NonNull LinearLayout root, @NonNull FrameLayout flLeft,
      @NonNull FrameLayout flRight, @NonNull ImageView ivIcon, @NonNull RelativeLayout rlHeader) {
    this.root = root;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.ivIcon = ivIcon;
    this.rlHeader = rlHeader;
  }

}
