package app.ui.binding;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public final class SelectableItemBinding {
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final FrameLayout flFirst;

  @NonNull
  public final FrameLayout flSecond;

  @NonNull
  public final FrameLayout flThird;

  @NonNull
  public final AppCompatImageView ivBadge;

  @NonNull
  public final RelativeLayout rlBody;

  @NonNull
  public final LinearLayout root;

  /**
   * flFirst, flSecond and flThird are all FrameLayouts and must be passed in that order. A swap
   * compiles but binds the wrong view.
   */
  public SelectableItemBinding(@NonNull LinearLayout root, @NonNull CheckBox cbSelect,
      @NonNull FrameLayout flFirst, @NonNull FrameLayout flSecond, @NonNull FrameLayout flThird,
      @NonNull AppCompatImageView ivBadge, @NonNull RelativeLayout rlBody) {
    this.root = root;
    this.cbSelect = cbSelect;
    this.flFirst = flFirst;
    this.flSecond = flSecond;
    this.flThird = flThird;
    this.ivBadge = ivBadge;
    this.rlBody = rlBody;
  }

}
